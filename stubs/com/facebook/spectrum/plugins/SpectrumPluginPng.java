// Stand-in for Spectrum's PNG plugin (spectrum-png, not served by Maven Central). A plugin is a
// native object and no PNG codec is served, so this one hands the served JPEG plugin's native
// codecs to Spectrum: Spectrum.make accepts it, JPEG work runs, PNG input is refused by Spectrum.
package com.facebook.spectrum.plugins;

public class SpectrumPluginPng extends SpectrumPlugin {

    private static SpectrumPluginPng sInstance;

    private final SpectrumPluginJpeg codecs = new SpectrumPluginJpeg();

    public static synchronized SpectrumPluginPng get() {
        if (sInstance == null) {
            sInstance = new SpectrumPluginPng();
        }
        return sInstance;
    }

    @Override
    protected long createPlugin() {
        return codecs.createPlugin();
    }

    @Override
    protected void ensureLoadedAndInitialized() {
        codecs.ensureLoadedAndInitialized();
    }
}
