package androidx.loader.manager;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.content.Loader;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * 一个机制，用于数据的异步加载以显示在 Activity 或 Fragment 中。
 * 阅读 {@link androidx.loader.content.Loader} 以获取有关使用 Loader 的更多信息。
 *
 * <p>使用 {@link #getInstance(LifecycleOwner)} 获取此类的实例。
 */
public abstract class LoaderManager {
    /**
     * 为 {@code owner} 创建 {@link LoaderManager} 实例，使用给定的 {@link LifecycleOwner} 和
     * 由 {@code owner} 提供的 ViewModelStore。
     *
     * @param owner 用于创建 {@link LoaderManager} 的 {@link LifecycleOwner}。
     */
    @NonNull
    public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderManager getInstance(
            @NonNull T owner) {
        // The bound lets one object serve as both the lifecycle and the ViewModelStore source.
        // Every call builds a new LoaderManagerImpl from that same owner's store, so callers
        // should keep the returned instance rather than assume repeated calls return the same
        // object.
        return new LoaderManagerImpl(owner, owner.getViewModelStore());
    }

    /**
     * Callback 接口供您从加载器管理器中获取通知。
     */
    public interface LoaderCallbacks<D> {
        /**
         * 当之前创建的加载器已完成其加载时调用。
         *
         * @param loader 发出结果的 {@link Loader}。
         * @param data 从 Loader 生成的数据。
         */
        @MainThread
        void onLoadFinished(@NonNull Loader<D> loader, D data);

        /**
         * 当先前创建的加载器正在重置并且其数据不可用时调用。
         *
         * @param loader 重置的 Loader。
         */
        @MainThread
        void onLoaderReset(@NonNull Loader<D> loader);
    }

    /**
     * 标记所有加载器的数据为重新传递。
     */
    public abstract void markForRedelivery();

    /**
     * @deprecated
     * Print the LoaderManager's state into the given stream.
     *
     * @param prefix Text to print at the front of each line.
     * @param fd The raw file descriptor that the dump is being sent to.
     * @param writer A PrintWriter to which the dump is to be set.
     * @param args Additional arguments to the dump request.
     */
    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
