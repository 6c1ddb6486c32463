/*
 * Runs one of two tasks chosen by kind, casting target to the type that task needs. Kind 0
 * refreshes a section list holder's cached section names from its indexer and notifies it. Any
 * other kind shows the keyboard for a search screen's input field.
 */
package ui.async;

import kotlin.jvm.internal.Intrinsics;

import musicplayer.mp3player.playmusic.ui.search.SearchActivity;

import app.util2.ViewHelper;

import viewbinding.SearchBinding;

public final class SectionsUpdater implements Runnable {
    public final int kind;
    public final Object target;

    public SectionsUpdater(Object listHolder, int kind){
        this.kind = kind;
        this.target = listHolder;
    }

    @Override
    public final void run() {
        // The kind must match the target's type, or the cast below fails with a
        // ClassCastException.
        switch(this.kind){
            case 0:
                SectionListHolder sectionListHolder = (SectionListHolder)(this.target);
                if (sectionListHolder.sectionIndexer != null) {
                    try {
                        // Any exception here is printed and swallowed. If the cast fails, the old
                        // sections stay in place.
                        sectionListHolder.sections = (String[]) sectionListHolder.sectionIndexer.getSections();
                        sectionListHolder.onSectionsChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            default:
                SearchActivity searchActivity = (SearchActivity)(this.target);
                SearchBinding binding = searchActivity.binding;
                // A null binding is reported as an uninitialized-property error that names
                // "binding".
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                ViewHelper.showKeyboard(binding.searchInput);
                return;
        }
    }
}
