#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: each string, id and drawable that src/main/res defines and
that a decompiled R$*.java copy names keeps the number that copy holds. Run after adding resources."""
import glob, os, re
os.chdir(os.path.join(os.path.dirname(__file__), '..'))
numbers = {}
for path in glob.glob('src/main/java/**/R$*.java', recursive=True):
    kind = path.rsplit('$', 1)[1][:-5]
    for name, value in re.findall(r'int (\w+) = (0x[0-9a-fA-F]+|\d+)', open(path).read()):
        numbers[(kind, name)] = int(value, 0)
defined = set()
for path in glob.glob('src/main/res/values*/*.xml'):
    if path.endswith('public.xml'):
        continue
    text = open(path).read()
    defined |= {('string', n) for n in re.findall(r'<string\s+name="(\w+)"', text)}
    defined |= {('id', n) for n in re.findall(r'<item\s+type="id"\s+name="(\w+)"', text)}
    defined |= {('drawable', n) for n in re.findall(r'<drawable\s+name="(\w+)"', text)}
for path in glob.glob('src/main/res/drawable*/*'):
    defined.add(('drawable', os.path.basename(path).split('.')[0]))
rows = sorted((k, n, v) for (k, n), v in numbers.items() if (k, n) in defined)
with open('src/main/res/values/public.xml', 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Made by build/public_xml.py from the R$*.java copies. -->\n<resources>\n')
    for kind, name, value in rows:
        out.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (kind, name, value))
    out.write('</resources>\n')
print(len(rows), 'pinned')
