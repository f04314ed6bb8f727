// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// A text field: text, max length, placeholder and a listener told of each change.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder;
    private Consumer<String> listener;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public String method_1882() { return text; }
    public void method_1880(int maxLength) { this.maxLength = maxLength; }
    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }
    public void method_1863(Consumer<String> listener) { this.listener = listener; }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (listener != null) listener.accept(this.text);
    }

    /** Typed characters, as far as the max length allows. */
    public void write(String typed) { method_1852(text + typed.substring(0, Math.min(typed.length(), maxLength - text.length()))); }

    /**
     * Only backspace (key code 259) is handled, and only on a focused field with text, where it
     * drops the last character; Minecraft's text field also handles the cursor, deletion at it,
     * selection and the clipboard.
     */
    @Override public boolean method_25404(class_11908 input) {
        if (input.comp_4795() != 259 || !method_25370() || text.isEmpty()) return false;
        method_1852(text.substring(0, text.length() - 1));
        return true;
    }

    @Override protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759,
                method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
        context.method_25294(method_46426() + 1, method_46427() + 1, method_46426() + field_22758 - 1, method_46427() + field_22759 - 1, 0xFF000000);
        boolean empty = text.isEmpty() && placeholder != null;
        context.method_51433(class_310.method_1551().field_1772, empty ? placeholder.getString() : text,
                method_46426() + 4, method_46427() + (field_22759 - 8) / 2, empty ? 0xFF707070 : 0xFFE0E0E0, true);
    }

    @Override protected void method_47399(class_6382 builder) {}
}
