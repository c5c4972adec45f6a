/*
 * Builds the Glide Registry on demand through get by passing the stored Glide instance and
 * manifest module list to e0_2.g inside a trace section. A flag rejects any nested get call made
 * while that build is running.
 */
package com.bumptech.glide;

import android.os.Trace;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.e0_2;

import module.AnnotationGlideModule;

import com.bumptech.glide.util.i_2;

public final class o_2 implements i_2 {
   final AnnotationGlideModule annotationGeneratedModule;
   final List manifestModules;
   private boolean isInitializing;
   final Glide glide;

   public o_2(Glide glide, ArrayList manifestModules, AnnotationGlideModule annotationGeneratedModule) {
      this.glide = glide;
      this.manifestModules = manifestModules;
      this.annotationGeneratedModule = annotationGeneratedModule;
   }

   @Override
   public final Object get() {
      // A get re-entered from within e0_2.g finds the flag still set and fails at once instead of
      // recursing.
      if(this.isInitializing) {
         throw new IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
      } else {
         androidx.tracing.Trace.beginSection("Glide registry");
         this.isInitializing = true;

         try {
            Registry registry = e0_2.g(this.glide, this.manifestModules);
            return registry;
         } finally {
            // Clearing the flag in finally lets a later get retry even after the build throws.
            this.isInitializing = false;
            Trace.endSection();
         }
      }
   }
}
