package gal.xunta.arcamino;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "gal.xunta.arcamino";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "PRO";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "2.0.0";
  public static final String BASE_URL_TURGALICIA = "http://www.turgalicia.gal/";
  public static final String TILE_URL = ".tile.openstreetmap.de/tiles/osmde/{z}/{x}/{y}.png";
}
