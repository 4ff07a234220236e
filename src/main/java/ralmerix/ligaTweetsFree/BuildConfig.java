package ralmerix.ligaTweetsFree;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ralmerix.ligaTweetsFree";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "infoLigaFree";
  public static final int VERSION_CODE = 79;
  public static final String VERSION_NAME = "2.4.0";
  public static final String API_KEY = "null";
}
