/*
 * Creates one mediation adapter entry per key and reuses it: resolve checks the map, asks the
 * factory on a miss and stores the wrapped result, all under the instance lock.
 */
package app.ads.runtime;

import com.google.android.gms.internal.ads.zzcsc;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONObject;

public final class AdapterCache implements AdapterResolver<MediationAdapter, zzcsc> {
    public final AdapterFactory factory;
    @GuardedBy("this")
    public final Map<String, AdapterEntry<MediationAdapter, zzcsc>> adapters = new HashMap<>();

    public AdapterCache(AdapterFactory factory) {
        this.factory = factory;
    }

    @Override
    public final AdapterEntry<MediationAdapter, zzcsc> resolve(String adapterKey, JSONObject json) throws AdapterException {
        synchronized (this) {
            AdapterEntry entry = this.adapters.get(adapterKey);
            if (entry == null) {
                MediationAdapter adapter = this.factory.createAdapter(adapterKey, json);
                // A null adapter is returned as null and not stored, so the next resolve for the
                // same key asks the factory again.
                if (adapter == null) {
                    return null;
                }
                entry = new AdapterEntry(adapter, new zzcsc(), adapterKey);
                this.adapters.put(adapterKey, entry);
                return entry;
            }
            return entry;
        }
    }
}
