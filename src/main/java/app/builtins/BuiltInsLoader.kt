package app.builtins

import app.collections.ListUtils

import app.storage.AndroidScope

import app.descriptors.ModuleDescriptor
import app.descriptors.PackageFragmentProvider

import app.declarations.ClassDescriptorSource
import app.declarations.ClassPartsProvider
import app.declarations.DeclarationFilter

import java.util.ServiceLoader

interface BuiltInsLoader {
    fun createPackageFragmentProvider(scope: AndroidScope, module: ModuleDescriptor, classDescriptors: Iterable<ClassDescriptorSource>, additionalClassPartsProvider: ClassPartsProvider, platformDependentDeclarationFilter: DeclarationFilter, isFallback: Boolean): PackageFragmentProvider

    companion object Companion {
        /**
         * With PUBLICATION, racing threads may each run the lookup, but only the first result is
         * kept. The first ServiceLoader implementation wins, and finding none throws
         * IllegalStateException.
         */
        val lazyLoader: Lazy<BuiltInsLoader> = lazy(LazyThreadSafetyMode.PUBLICATION) {
            ListUtils.firstOrNull(ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader)) ?: throw IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
        }
    }
}
