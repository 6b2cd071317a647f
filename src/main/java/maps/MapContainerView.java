/*
 * A clickable FrameLayout that builds its own MapViewLifecycle and links it to this view, the
 * given context and the map options.
 */
package maps;

import lifecycle.MapViewLifecycle;

import android.content.Context;
import android.widget.FrameLayout;

import callbacks.TaggedCallback;

import com.google.android.gms.maps.GoogleMapOptions;

import java.util.ArrayList;

public final class MapContainerView extends FrameLayout {

    public final MapViewLifecycle mapState;

    public MapContainerView(Context context, GoogleMapOptions options) {
        super(context);
        MapViewLifecycle lifecycle = new MapViewLifecycle();
        // The TaggedCallback is built from the lifecycle it is stored on, so the two refer to each
        // other; pendingActions starts empty.
        lifecycle.callback = new TaggedCallback(27, lifecycle);
        lifecycle.pendingActions = new ArrayList();
        lifecycle.container = this;
        lifecycle.context = context;
        lifecycle.options = options;
        this.mapState = lifecycle;
        setClickable(true);
    }
}
