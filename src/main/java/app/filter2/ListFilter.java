/*
 * Holds include, exclude and pinned path sets, a limit, an enabled flag and a delegate policy, all
 * filled once from a Builder. accepts answers only through that policy and never consults the
 * sets.
 */
package app.filter2;


import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ListFilter implements FilterLists, StringFilter {
    public final Set<String> includes = new LinkedHashSet<>();
    public final Set<String> excludes = new LinkedHashSet<>();
    public final Set<String> pinned = new LinkedHashSet<>();
    public int limit = 2;
    public StringFilter policy = AcceptAll.INSTANCE;
    public boolean enabled = true;

    /**
     * Null builder fields keep the defaults: limit 2, the AcceptAll policy and empty sets.
     * Collections are copied into insertion-ordered sets, so ["a","b","a"] becomes {a, b}. The
     * marker argument is not read.
     */
    public ListFilter(Builder builder, DefaultConstructorMarker marker) {
        if(builder.excludes != null)
            excludes.addAll(builder.excludes);

        if(builder.includes != null)
            includes.addAll(builder.includes);

        if(builder.policy != null)
            policy = builder.policy;

        if(builder.limit != null)
            limit = builder.limit;

        if(builder.pinned != null)
            pinned.addAll(builder.pinned);

        // Copied unconditionally, because the builder field is a primitive that starts as true.
        enabled = builder.enabled;
    }

    @Override
    public Set<String> getIncludes() {
        return includes;
    }

    @Override
    public Set<String> getExcludes() {
        return excludes;
    }

    @Override
    public boolean accepts(String path) {
        return policy.accepts(path);
    }


    public static final class Builder {
        /**
         * Only limit and includes have chained setters; the other fields are assigned directly
         * before build.
         */
        public Collection<String> excludes, includes, pinned;
        public Integer limit;
        public StringFilter policy;
        public boolean enabled = true; // defaults

        public final Builder withLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public final Builder withIncludes(Collection<String> list) {
            includes = list;
            return this;
        }

        public final ListFilter build() {
            return new ListFilter(this, null);
        }

    }
}
