// Stand-in for CameraX's old androidx.camera.core.VideoCapture (gone from the served 1.5.3): a use
// case CameraX can bind that records no frames; it writes the file it is asked for and reports it.
package androidx.camera.core;

import android.graphics.ImageFormat;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageInputConfig;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamUseCase;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.camera.core.internal.TargetConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.Executor;

public class VideoCapture extends UseCase {

    public interface OnVideoSavedCallback {
        void onVideoSaved(File file);

        void onError(int videoCaptureError, String message, Throwable cause);
    }

    private static final int ERROR_FILE_IO = 1;
    private static final long FINISH_MILLIS = 500;

    private int targetRotation;
    private File file;
    private FileOutputStream output;
    private Executor executor;
    private OnVideoSavedCallback callback;

    VideoCapture(UseCaseConfig<VideoCapture> config) {
        super(config);
    }

    public void setTargetRotation(int rotation) {
        // The rotation is only stored and never read here, whereas CameraX's VideoCapture applies
        // it to the orientation of the recorded video.
        targetRotation = rotation;
    }

    public synchronized void startRecording(File file, Executor executor, OnVideoSavedCallback callback) {
        if (output != null) {
            executor.execute(() -> callback.onError(ERROR_FILE_IO, "A recording is in progress", null));
            return;
        }
        try {
            // Only opens the file and writes nothing into it, so the saved file is empty, whereas
            // CameraX's VideoCapture encodes the camera's frames into it.
            output = new FileOutputStream(file);
            this.file = file;
            this.executor = executor;
            this.callback = callback;
        } catch (IOException e) {
            executor.execute(() -> callback.onError(ERROR_FILE_IO, "Cannot write " + file, e));
        }
    }

    public synchronized void stopRecording() {
        if (output == null) return;
        File saved = file;
        Executor to = executor;
        OnVideoSavedCallback cb = callback;
        try {
            output.close();
            // As on a device, the file is reported once its writer has finished it, a while after the stop.
            new Handler(Looper.getMainLooper()).postDelayed(() -> to.execute(() -> cb.onVideoSaved(saved)), FINISH_MILLIS);
        } catch (IOException e) {
            to.execute(() -> cb.onError(ERROR_FILE_IO, "Cannot write " + saved, e));
        } finally {
            output = null;
            file = null;
            executor = null;
            callback = null;
        }
    }

    @Override
    public UseCaseConfig<?> getDefaultConfig(boolean applyDefaultConfig, UseCaseConfigFactory factory) {
        Config defaults = factory.getConfig(UseCaseConfigFactory.CaptureType.VIDEO_CAPTURE, ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY);
        return defaults == null ? null : getUseCaseConfigBuilder(defaults).getUseCaseConfig();
    }

    @Override
    public UseCaseConfig.Builder<?, ?, ?> getUseCaseConfigBuilder(Config config) {
        return new Builder(MutableOptionsBundle.from(config));
    }

    private static final class Settings implements UseCaseConfig<VideoCapture>, ImageOutputConfig {
        private final Config config;

        Settings(Config config) {
            this.config = config;
        }

        @Override
        public Config getConfig() {
            return config;
        }
    }

    public static final class Builder implements UseCaseConfig.Builder<VideoCapture, UseCaseConfig<VideoCapture>, Builder> {

        private final MutableOptionsBundle options;

        public Builder() {
            this(MutableOptionsBundle.create());
        }

        Builder(MutableOptionsBundle options) {
            this.options = options;
            options.insertOption(TargetConfig.OPTION_TARGET_CLASS, VideoCapture.class);
            if (options.retrieveOption(TargetConfig.OPTION_TARGET_NAME, null) == null) {
                options.insertOption(TargetConfig.OPTION_TARGET_NAME, VideoCapture.class.getCanonicalName() + "-" + UUID.randomUUID());
            }
            options.insertOption(UseCaseConfig.OPTION_CAPTURE_TYPE, UseCaseConfigFactory.CaptureType.VIDEO_CAPTURE);
            options.insertOption(ImageInputConfig.OPTION_INPUT_FORMAT, ImageFormat.PRIVATE);
        }

        private <T> Builder put(Config.Option<T> option, T value) {
            options.insertOption(option, value);
            return this;
        }

        @Override
        public MutableConfig getMutableConfig() {
            return options;
        }

        @Override
        public UseCaseConfig<VideoCapture> getUseCaseConfig() {
            return new Settings(OptionsBundle.from(options));
        }

        @Override
        public VideoCapture build() {
            return new VideoCapture(getUseCaseConfig());
        }

        @Override
        public Builder setTargetClass(Class<VideoCapture> targetClass) {
            return put(TargetConfig.OPTION_TARGET_CLASS, targetClass);
        }

        @Override
        public Builder setTargetName(String targetName) {
            return put(TargetConfig.OPTION_TARGET_NAME, targetName);
        }

        @Override
        public Builder setDefaultSessionConfig(SessionConfig sessionConfig) {
            return put(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, sessionConfig);
        }

        @Override
        public Builder setDefaultCaptureConfig(CaptureConfig captureConfig) {
            return put(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, captureConfig);
        }

        @Override
        public Builder setSessionOptionUnpacker(SessionConfig.OptionUnpacker unpacker) {
            return put(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, unpacker);
        }

        @Override
        public Builder setCaptureOptionUnpacker(CaptureConfig.OptionUnpacker unpacker) {
            return put(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, unpacker);
        }

        @Override
        public Builder setSurfaceOccupancyPriority(int priority) {
            return put(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY, priority);
        }

        @Override
        public Builder setZslDisabled(boolean disabled) {
            return put(UseCaseConfig.OPTION_ZSL_DISABLED, disabled);
        }

        @Override
        public Builder setHighResolutionDisabled(boolean disabled) {
            return put(UseCaseConfig.OPTION_HIGH_RESOLUTION_DISABLED, disabled);
        }

        @Override
        public Builder setCaptureType(UseCaseConfigFactory.CaptureType captureType) {
            return put(UseCaseConfig.OPTION_CAPTURE_TYPE, captureType);
        }

        @Override
        public Builder setStreamUseCase(StreamUseCase streamUseCase) {
            return put(UseCaseConfig.OPTION_STREAM_USE_CASE, streamUseCase);
        }
    }
}
