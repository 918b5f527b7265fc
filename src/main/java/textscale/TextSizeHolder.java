/*
 * Pairs a string with the SoundPlayer scale, read once at construction.
 */
package textscale;

import voice.SoundPlayer;

public class TextSizeHolder {
    public String text;
    public float scale;

    public TextSizeHolder(String text)
    {
        this.text = text;
        this.scale = SoundPlayer.getInstance().getScale();
    }
}
