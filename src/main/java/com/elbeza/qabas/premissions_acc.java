/*
 * Asks for runtime permissions when the accept_pres view is clicked, choosing the permission list
 * by Android version. Both requests use the same request code, and the result callback acts only
 * on that code. The screen closes when the first requested permission is granted. Otherwise it
 * shows a denial message and stays open so the user can try again.
 */
package com.elbeza.qabas;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.elbeza.qabas.helpers.LocalizationActivity;

public class premissions_acc extends LocalizationActivity {
    /**
     * Request code shared by both requestPermissions calls; results arriving with any other code
     * are ignored.
     */
    final int PERMISSION_STORAGE_CODE = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premissions_acc);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_STORAGE_CODE) {
            // if permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                // permission from popup is granted
                Toast.makeText(this, "تم قبول الصلاحيات , بالتوفيق!", Toast.LENGTH_SHORT).show();
                // Reached only on grant; an empty grantResults array, as when the request is
                // interrupted, falls through to the denial branch.
                finish();
            }else{
                // permission from popup is denied
                Toast.makeText(this, "تم رفض الصلاحيات", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Only the accept_pres id triggers a request; clicks from any other view do nothing.
     */
    public void onClick(View v) {
        int i = v.getId();
        if(i == R.id.accept_pres){
            // From Android 13 (TIRAMISU), READ_MEDIA_IMAGES is requested instead of the external
            // storage read and write permissions; the network permissions are requested on both
            // branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) {
                //ask user for permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE}, PERMISSION_STORAGE_CODE);
            } else {
                //ask user for permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE}, PERMISSION_STORAGE_CODE);
            }
        }
    }
}
