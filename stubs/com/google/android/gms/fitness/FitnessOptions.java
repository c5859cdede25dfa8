// Stand-in for play-services-fitness (not served here): the data types and access an app asks the user for.
package com.google.android.gms.fitness;

import android.os.Bundle;
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private final Map<String, Integer> access;

    private FitnessOptions(Map<String, Integer> access) {
        this.access = access;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return 3;
    }

    @Override
    public List<Scope> getImpliedScopes() {
        List<Scope> scopes = new ArrayList<>();
        for (Map.Entry<String, Integer> e : access.entrySet()) {
            // Scopes here are built from the data type's own name plus .read or .write, such as
            // fitness.com.google.step_count.delta.read; the real class maps each type to its
            // category scope, such as fitness.activity.read.
            scopes.add(new Scope("https://www.googleapis.com/auth/fitness." + e.getKey()
                    + (e.getValue() == ACCESS_WRITE ? ".write" : ".read")));
        }
        return scopes;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Integer> e : access.entrySet()) bundle.putInt(e.getKey(), e.getValue());
        return bundle;
    }

    public static final class Builder {
        private final Map<String, Integer> access = new LinkedHashMap<>();

        public Builder addDataType(DataType type) {
            return addDataType(type, ACCESS_READ);
        }

        public Builder addDataType(DataType type, int accessType) {
            Integer old = access.get(type.getName());
            access.put(type.getName(), old == null ? accessType : Math.max(old, accessType));
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(new LinkedHashMap<>(access));
        }
    }
}
