import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

/**
 * Rewrites an AAR built against the old support library to AndroidX, as the Android build's
 * Jetifier does. Run by build/android.sh: java -cp 'target/jetifier/*' build/Jetify.java in out
 */
public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor(
            ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, null, null);
        processor.transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
