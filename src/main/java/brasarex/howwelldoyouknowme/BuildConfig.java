package brasarex.howwelldoyouknowme;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "brasarex.howwelldoyouknowme";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "17.3.0";
  public static final int VERSION_CODE = 78;
}
