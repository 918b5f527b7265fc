/*
 * Applies the theme that DiscoveryManager supplies, or DiscoveryAppTheme when it returns null,
 * before the activity is created.
 */
package app.theme;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvoro.android.discovery.R;

import discovery.DiscoveryManager;


public class ThemedActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Integer theme = DiscoveryManager.getInstance().getTheme();
    if (theme != null) {
      setTheme(theme);
    } else setTheme(R.style.DiscoveryAppTheme);
    // setTheme has to run before super.onCreate so that views inflated afterward use the chosen
    // theme.
    super.onCreate(savedInstanceState);
  }
}
