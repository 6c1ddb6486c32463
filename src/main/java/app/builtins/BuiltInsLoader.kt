/*
 * Declares a factory for the package fragment provider that serves built-in declarations, and
 * finds one implementation through the Java ServiceLoader on first use. Callers read lazyLoader,
 * which runs the lookup once and throws IllegalStateException when no implementation is
 * registered.
 */
package app.builtins


import kotlin.reflect.jvm.internal.impl.storage.StorageManager

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider

import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.ClassDescriptorFactory
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.AdditionalClassPartsProvider
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter

import java.util.ServiceLoader

interface BuiltInsLoader {
    fun createPackageFragmentProvider(scope: StorageManager, module: ModuleDescriptor, classDescriptors: Iterable<ClassDescriptorFactory>, additionalClassPartsProvider: AdditionalClassPartsProvider, platformDependentDeclarationFilter: PlatformDependentDeclarationFilter, isFallback: Boolean): PackageFragmentProvider

    companion object Companion {
        /**
         * PUBLICATION mode lets several threads run the lookup at once, but every caller then sees
         * the first value published.
         */
        val lazyLoader: Lazy<BuiltInsLoader> = lazy(LazyThreadSafetyMode.PUBLICATION) {
            // Only the first registered implementation is used; any others are ignored.
            ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader).firstOrNull() ?: throw IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
        }
    }
}
