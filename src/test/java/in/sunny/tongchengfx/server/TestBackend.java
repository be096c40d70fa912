package in.sunny.tongchengfx.server;

/**
 * The one replacement server of a test JVM. Its package stays outside the
 * Robolectric sandbox, so the runner and the tests share it; the app is
 * pointed at it before any of its classes load.
 */
public final class TestBackend {
	/**
	 * Every test in the JVM shares this server, hence distinct titles and names in each test.
	 */
	public static final FxServer SERVER = FxServer.start();

	static {
		System.setProperty("tongchengfx.server", SERVER.baseUrl());
	}
}
