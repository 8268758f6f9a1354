/*
 * Points Robolectric at one app's merged manifest and packaged resources, chosen per test from its
 * @Config packageName, so tests of several apps can share one runner.
 */
package com.braririo;

import java.util.Properties;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.internal.DefaultManifestFactory;
import org.robolectric.internal.ManifestFactory;

/** Starts the app that a test's @Config(packageName) names, from its manifest and its target/<app>.ap_. */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected ManifestFactory getManifestFactory(Config config) {
        // Keeps the part after the prefix, so com.braririo.quickreads becomes quickreads; a
        // packageName not starting with the prefix gives a wrong name or an exception.
        String app = config.packageName().substring("com.braririo.".length());
        Properties properties = new Properties();
        properties.setProperty("android_merged_manifest", "src/" + app + "/AndroidManifest.xml");
        properties.setProperty("android_resource_apk", "target/" + app + ".ap_");
        return new DefaultManifestFactory(properties);
    }
}
