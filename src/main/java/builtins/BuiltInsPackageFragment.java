/*
 * Represents a package fragment built from a deserialization context, scope, module, package proto
 * and source element, all passed up to PackageFragmentBase. Its string form combines the
 * fragment's fully qualified name with DescriptorRenderer's rendering of the fragment itself.
 */
package builtins;

import app.builtins.BuiltInsPackageFragmentContract;

import descriptor.ModuleDescriptor;

import zalvomex.DescriptorRenderer;

import deserialization.DeserializationContext;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

import metadata.PackageFragmentBase;

import params.ScanParams;

import scope.AndroidScope;

import source.SourceElement;

public final class BuiltInsPackageFragment extends PackageFragmentBase implements BuiltInsPackageFragmentContract {
   public BuiltInsPackageFragment(DeserializationContext context, AndroidScope scope, ModuleDescriptor module, ProtoBuf.PackageFragment fragment, SourceElement source, boolean runtime22, ScanParams scanParams) {
      super(context, scope, module, fragment, source, null);
   }

   @Override
   public String toString() {
      // Produces text of the form "builtins package fragment for <fqName> from <rendered>", where
      // the last part is DescriptorRenderer's output for this object.
      return new StringBuilder("builtins package fragment for ").append(this.fqName).append(" from ")
            .append(DescriptorRenderer.render(this)).toString();
   }
}
