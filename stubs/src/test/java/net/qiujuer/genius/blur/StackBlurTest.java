package net.qiujuer.genius.blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(manifest = Config.NONE)
public class StackBlurTest {
    @Test
    public void blurSoftensAnEdgeAndKeepsTheOriginal() {
        Bitmap src = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 20; y++) {
                src.setPixel(x, y, x < 10 ? Color.BLACK : Color.WHITE);
            }
        }
        Bitmap out = StackBlur.blurNatively(src, 4, false);
        int edge = Color.red(out.getPixel(9, 10));
        assertTrue("edge pixel should turn grey, was " + edge, edge > 0 && edge < 255);
        assertEquals(Color.BLACK, src.getPixel(9, 10));
        assertEquals(0xFF, Color.alpha(out.getPixel(9, 10)));
    }
}
