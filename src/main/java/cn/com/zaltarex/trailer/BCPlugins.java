/*
 * Connects the Flutter side to the native map picker. MainActivity calls registerWith while its
 * engine is configured, which creates the channel on that engine's executor and installs one
 * handler. That handler turns an openMap call into an Intent for MapActivity carrying the
 * longitude and latitude strings unparsed, and answers every other method with notImplemented.
 */
package cn.com.zaltarex.trailer;

import android.app.Activity;
import android.content.Intent;

import cn.com.zaltarex.trailer.map.MapActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class BCPlugins implements MethodChannel.MethodCallHandler {
    public static final String CHANNEL = "bc_plugins";
    /**
     * Public and static, and replaced by each registerWith, so it always holds the channel of the
     * most recently registered engine.
     */
    public static MethodChannel channel;
    private final Activity activity;

    private BCPlugins(Activity activity) {
        this.activity = activity;
    }

    public static void registerWith(FlutterEngine flutterEngine, Activity activity) {
        channel = new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL);
        channel.setMethodCallHandler(new BCPlugins(activity));
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("openMap".equals(call.method)) {
            Intent intent = new Intent(activity, MapActivity.class);
            intent.putExtra("longitude", call.<String>argument("longitude"));
            intent.putExtra("latitude", call.<String>argument("latitude"));
            activity.startActivity(intent);
            result.success(null);
        } else {
            result.notImplemented();
        }
    }
}
