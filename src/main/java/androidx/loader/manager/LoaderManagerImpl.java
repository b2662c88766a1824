/*
 * Holds the lifecycle owner and view-model store it is given and keeps no loader state.
 * markForRedelivery returns at once, and dump writes a single line that names only the owner.
 */
package androidx.loader.manager;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * The {@link LoaderManager} that {@link LoaderManager#getInstance} creates for one owner and its
 * ViewModelStore. This copy of the API registers no loaders, so there is nothing to redeliver.
 */
class LoaderManagerImpl extends LoaderManager {

    private final LifecycleOwner lifecycleOwner;
    private final ViewModelStore viewModelStore;

    LoaderManagerImpl(@NonNull LifecycleOwner lifecycleOwner, @NonNull ViewModelStore viewModelStore) {
        this.lifecycleOwner = lifecycleOwner;
        this.viewModelStore = viewModelStore;
    }

    @Override
    public void markForRedelivery() {
    }

    @Deprecated
    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Writes the prefix, then the owner's toString inside braces, on one line. For example,
        // prefix "  " gives "  LoaderManager{owner=…}". fd and args are not read.
        writer.print(prefix);
        writer.print("LoaderManager{owner=");
        writer.print(lifecycleOwner);
        writer.println("}");
    }
}
