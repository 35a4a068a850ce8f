/*
 * Subclasses Robolectric's runner and changes only the class loader configuration. The
 * configuration the superclass builds is copied into an anonymous subclass whose shouldAcquire
 * also claims com.sun.lwuit classes.
 */
package com.jallarex.client;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, except that the LWUIT stand-in (package com.sun.lwuit, which Robolectric
 * never loads into its sandbox as it takes com.sun.* for the JDK's) is loaded in the sandbox, so
 * that it runs against the same Android classes as the rest of the app.
 */
public class LwuitTestRunner extends RobolectricTestRunner
{
    public LwuitTestRunner(Class<?> testClass) throws InitializationError
    {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method)
    {
        // The builder starts from the parent's configuration, so all of Robolectric's own settings
        // are kept.
        InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
                                                b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire,
                                                b.classesToNotInstrument, b.packagesToNotInstrument,
                                                b.classesToNotInstrumentRegex)
        {
            @Override
            public boolean shouldAcquire(String name)
            {
                // The prefix ends with a dot, so only classes in com.sun.lwuit and its subpackages
                // are added; every other name is decided by the parent.
                return name.startsWith("com.sun.lwuit.") || super.shouldAcquire(name);
            }
        };
    }
}
