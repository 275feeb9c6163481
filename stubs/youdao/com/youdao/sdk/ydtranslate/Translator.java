// Stand-in for the Youdao translation SDK's online text translator (com.youdao.sdk.ydtranslate.Translator).
// The cloud service can't be had: it translates through glossary.tsv beside it, longest match
// first, and keeps text it doesn't know as it is. Answers come on the caller's thread.
package com.youdao.sdk.ydtranslate;

import android.net.Uri;

import com.youdao.sdk.app.Language;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Translator {

    /**
     * First line: a language code per column; then one concept per line.
     */
    private static final List<String[]> GLOSSARY = load();

    private final TranslateParameters parameters;

    private Translator(TranslateParameters parameters) {
        this.parameters = parameters;
    }

    public static Translator getInstance(TranslateParameters parameters) {
        return new Translator(parameters);
    }

    public void lookup(String text, String requestId, TranslateListener listener) {
        String from = code(parameters.from);
        if (from.equals("auto")) {
            // An unset source language is guessed from the text alone: any Han character gives
            // zh-CHS and anything else gives en. So French text is treated as English, and kana
            // with a single kanji is treated as Chinese.
            from = hasHan(text) ? "zh-CHS" : "en";
        }
        String to = code(parameters.to);
        if (to.equals("auto")) {
            to = from.equals("zh-CHS") ? "en" : "zh-CHS";
        }
        List<String> codes = Arrays.asList(GLOSSARY.get(0));
        int source = codes.indexOf(from);
        int target = codes.indexOf(to);
        if (source < 0 || target < 0) {
            listener.onError(TranslateErrorCode.UNSUPPORTED_LANGUAGE, requestId);
            return;
        }
        String result = translate(text, source, target);
        listener.onResult(new Translate(text, Collections.singletonList(result),
                speakUrl(text, from), speakUrl(result, to)), text, requestId);
    }

    private static String translate(String text, int source, int target) {
        List<String[]> rows = GLOSSARY.subList(1, GLOSSARY.size());
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            String[] best = null;
            for (String[] row : rows) {
                String term = row[source];
                if (term.length() > (best == null ? 0 : best[source].length()) && matchesAt(text, i, term)) {
                    best = row;
                }
            }
            if (best == null) {
                out.append(text.charAt(i));
                i++;
            } else {
                append(out, best[target]);
                i += best[source].length();
            }
        }
        return out.toString();
    }

    /**
     * A term matches whole words only where its script separates words with spaces.
     */
    private static boolean matchesAt(String text, int i, String term) {
        int end = i + term.length();
        return text.regionMatches(true, i, term, 0, term.length())
                && !(i > 0 && spaced(text.charAt(i - 1)) && spaced(term.charAt(0)))
                && !(end < text.length() && spaced(text.charAt(end)) && spaced(term.charAt(term.length() - 1)));
    }

    /**
     * Drops the spaces between two pieces of a script written without them, and puts one
     * between two words of a script written with them.
     */
    private static void append(StringBuilder out, String piece) {
        int end = out.length();
        while (end > 0 && out.charAt(end - 1) == ' ') {
            end--;
        }
        if (end > 0 && unspaced(out.charAt(end - 1)) && unspaced(piece.charAt(0))) {
            out.setLength(end);
        } else if (end == out.length() && end > 0 && spaced(out.charAt(end - 1)) && spaced(piece.charAt(0))) {
            out.append(' ');
        }
        out.append(piece);
    }

    private static boolean spaced(char c) {
        return Character.isLetterOrDigit(c) && !unspaced(c);
    }

    private static boolean unspaced(char c) {
        Character.UnicodeScript script = Character.UnicodeScript.of(c);
        return script == Character.UnicodeScript.HAN || script == Character.UnicodeScript.HIRAGANA
                || script == Character.UnicodeScript.KATAKANA;
    }

    private static boolean hasHan(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (Character.UnicodeScript.of(text.charAt(i)) == Character.UnicodeScript.HAN) {
                return true;
            }
        }
        return false;
    }

    private static String code(Language language) {
        return language == null ? "auto" : language.getCode();
    }

    private static String speakUrl(String text, String code) {
        return "https://openapi.youdao.com/ttsapi?q=" + Uri.encode(text) + "&langType=" + code;
    }

    private static List<String[]> load() {
        List<String[]> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                Translator.class.getResourceAsStream("glossary.tsv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty()) {
                    lines.add(line.split("\t"));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return lines;
    }
}
