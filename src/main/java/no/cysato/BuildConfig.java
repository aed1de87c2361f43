package no.cysato;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "de.hamburgerabendblatt.podcast.android";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "prj";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0.0";
}
