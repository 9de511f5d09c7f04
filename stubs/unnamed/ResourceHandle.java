// Adapter: Glide's Resource (a loaded resource with its class, size and recycling) under the app's
// shortened name, so that an implementation is a Glide Resource.
package unnamed;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceHandle<Z> extends Resource<Z> {
}
