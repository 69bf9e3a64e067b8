package com.solvanor.android.widget;

/** The symbols that a {@link SymbolView} shows, each drawn as its word. */
public class SymbolElement {

    public enum SymbolCode {
        Bluetooth("Bluetooth"), VolumeMax("Speaker");

        private final String word;

        SymbolCode(String word) {
            this.word = word;
        }

        public String getWord() {
            return word;
        }
    }
}
