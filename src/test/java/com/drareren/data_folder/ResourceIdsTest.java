package com.drareren.data_folder;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.drareren.lib.filehandler.LayoutIds;
import com.drareren.lib.image.ImageIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The literal ids of the lib classes must name the same resources as the generated R, which
 * res/values/public.xml pins.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void literalIdsReachTheRunningResources() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(LayoutIds.look_image, null);
        assertTrue(root.findViewById(ImageIds.CloseImageView) instanceof ImageView);
    }
}
