import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.net.URI;

/** Starts the Quandis stand-in (stubs/QuandisStub.java) at the port of quandis.url before any test. */
public class QuandisStubListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        QuandisStub.start(URI.create(System.getProperty("quandis.url")).getPort());
    }
}
