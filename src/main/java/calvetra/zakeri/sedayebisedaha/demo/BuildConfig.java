package calvetra.zakeri.sedayebisedaha.demo;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
