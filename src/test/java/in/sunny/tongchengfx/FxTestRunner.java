package in.sunny.tongchengfx;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import in.sunny.tongchengfx.server.TestBackend;

/**
 * Runs every test and the start: httpclient 4.5 is loaded from the class path,
 * not from the old org.apache.http classes inside android-all, and the app
 * talks to the replacement server.
 */
public class FxTestRunner extends RobolectricTestRunner {

	public FxTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
		// Creates SERVER here, outside the sandbox. The server package is kept out of the sandbox
		// below, so every test shares this one instance.
		TestBackend.SERVER.baseUrl();
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// Classes under both prefixes load from the parent class loader, not as instrumented
		// copies.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http.")
				.doNotAcquirePackage("in.sunny.tongchengfx.server.").build();
	}
}
