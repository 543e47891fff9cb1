package ja.burhanrashid52.photoeditor;

/**
 * 替身：PhotoEditor 库（此处无源可取）的保存设置。clearViewsEnabled：保存后清掉文字、贴纸和笔画；
 * transparencyEnabled：用 BitmapUtil.removeTransparency 裁掉四周透明的边。两者默认都不开。
 */
public class SaveSettings {

    final boolean clearViewsEnabled;
    final boolean transparencyEnabled;

    private SaveSettings(Builder builder) {
        clearViewsEnabled = builder.clearViewsEnabled;
        transparencyEnabled = builder.transparencyEnabled;
    }

    public static class Builder {
        /**
         * Both flags start false here; the library's builder defaults both to true.
         */
        private boolean clearViewsEnabled;
        private boolean transparencyEnabled;

        public Builder setClearViewsEnabled(boolean clearViewsEnabled) {
            this.clearViewsEnabled = clearViewsEnabled;
            return this;
        }

        public Builder setTransparencyEnabled(boolean transparencyEnabled) {
            this.transparencyEnabled = transparencyEnabled;
            return this;
        }

        public SaveSettings build() {
            return new SaveSettings(this);
        }
    }
}
