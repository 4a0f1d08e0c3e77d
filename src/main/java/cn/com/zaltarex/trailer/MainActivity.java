/*
 * Host activity whose only addition is registering the bc_plugins handler on its engine, passing
 * itself as the activity that will launch the map picker.
 */
package cn.com.zaltarex.trailer;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

public class MainActivity extends FlutterActivity {
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        BCPlugins.registerWith(flutterEngine, this);
    }
}
