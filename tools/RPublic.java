/*
 * main turns the ids of one or more R.java files into a public.xml for aapt 1, in three passes.
 * First it parses the R files into idsByType. Then it scans every RES_DIR into defined, valueIds
 * and newIds. Last it walks idsByType and writes an entry only where defined maps the R field name
 * to a real resource name. idsByType and its inner maps are TreeMaps, so the output is sorted by
 * type and then by field name, and it comes out the same on every run.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Pins aapt 1 to the ids of the hand-written R.java (the first commit's table of ids).
 *
 *   java tools/RPublic.java OUT_RES_DIR --res RES_DIR... --r R.java
 *
 * Reads every "int NAME = 0x7f......;" of R.java (styleable is skipped: its arrays hold attr ids), looks up which
 * resources the RES_DIRs (the app's res/ and every AAR res/ given to aapt) define, and writes OUT_RES_DIR/values/public.xml:
 * one public entry for each resource that is both in R.java and defined in a RES_DIR. Nothing else is made: a
 * resource the code names and res/ lacks fails the build. An R id that res/ defines only as "@+id/" in an XML file
 * is declared as an id item as well (aapt 1 checks public.xml before it reads layouts).
 * Pass OUT_RES_DIR to aapt as the first -S, then the app's res/, then the AAR res/ dirs (with --auto-add-overlay).
 */
public class RPublic {
    /**
     * Matched one line at a time. The outer "class R" matches too and only sets type to "R", which
     * is skipped below.
     */
    static final Pattern CLASS = Pattern.compile("\\bclass\\s+(\\w+)\\s*\\{");
    /**
     * Takes hex or decimal values. Long.decode reads both forms, so "0x7f020001" and "2130837505"
     * give the same int.
     */
    static final Pattern FIELD = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0[xX][0-9a-fA-F]+|\\d+)\\s*;");
    /**
     * Captures the tag and the name attribute of one opening tag, self-closing or not. The lazy
     * [^>]*? keeps the match inside that single tag.
     */
    static final Pattern NAMED = Pattern.compile("<(\\w[\\w-]*)\\b[^>]*?\\bname\\s*=\\s*\"([^\"]+)\"[^>]*?>");
    static final Pattern TYPE_ATTR = Pattern.compile("\\btype\\s*=\\s*\"([^\"]+)\"");
    static final Pattern NEW_ID = Pattern.compile("\"@\\+id/(\\w+)\"");

    public static void main(String[] args) throws IOException {
        Path out = Paths.get(args[0]);
        List<Path> resDirs = new ArrayList<>(), rFiles = new ArrayList<>();
        // Paths go into the list named by the last flag seen, so the arguments after OUT_RES_DIR
        // must begin with --res or --r. A bare path before any flag throws NullPointerException.
        List<Path> into = null;
        for (int i = 1; i < args.length; i++) {
            if (args[i].equals("--res")) into = resDirs;
            else if (args[i].equals("--r")) into = rFiles;
            else into.add(Paths.get(args[i]));
        }
        Map<String, Map<String, Integer>> idsByType = new TreeMap<>();
        for (Path rFile : rFiles) {
            String type = null;
            for (String line : Files.readAllLines(rFile, StandardCharsets.UTF_8)) {
                Matcher c = CLASS.matcher(line);
                if (c.find()) { type = c.group(1); continue; }
                // Fields take the type of the last class line read. Fields in R itself or in
                // styleable are dropped.
                if (type == null || type.equals("styleable") || type.equals("R")) continue;
                Matcher f = FIELD.matcher(line);
                while (f.find()) {
                    // put returns the previous id. The same field in several R files is accepted
                    // when the ids agree and throws when they differ.
                    Integer old = idsByType.computeIfAbsent(type, k -> new TreeMap<>()).put(f.group(1), Long.decode(f.group(2)).intValue());
                    if (old != null && old != Long.decode(f.group(2)).intValue()) throw new IllegalStateException(type + "." + f.group(1) + " has two ids");
                }
            }
        }
        // type -> (R field name -> resource name), and the ids that values/ declare or XML files create with @+id
        Map<String, Map<String, String>> defined = new HashMap<>();
        Set<String> valueIds = new HashSet<>(), newIds = new HashSet<>();
        for (Path res : resDirs) {
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> dirs = Files.list(res)) {
                for (Path dir : dirs.sorted().collect(Collectors.toList())) {
                    if (!Files.isDirectory(dir)) continue;
                    // The type is the folder name up to its first hyphen, so "drawable-xhdpi"
                    // gives "drawable" and "values-zh-rCN" gives "values".
                    String dtype = dir.getFileName().toString().split("-")[0];
                    try (Stream<Path> files = Files.list(dir)) {
                        for (Path file : files.collect(Collectors.toList())) {
                            String fn = file.getFileName().toString();
                            if (fn.endsWith(".xml")) {
                                // Comments are removed first, so a tag or "@+id/" inside a comment
                                // is not counted.
                                String xml = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replaceAll("(?s)<!--.*?-->", "");
                                Matcher n = NEW_ID.matcher(xml);
                                while (n.find()) newIds.add(n.group(1));
                                if (dtype.equals("values")) {
                                    Matcher m = NAMED.matcher(xml);
                                    while (m.find()) {
                                        String tag = m.group(1), name = m.group(2), resType;
                                        // An item without a type attribute is skipped. enum and
                                        // flag values are counted as ids, since aapt defines them
                                        // as ids.
                                        if (tag.equals("item")) {
                                            Matcher ta = TYPE_ATTR.matcher(m.group());
                                            if (!ta.find()) continue;
                                            resType = ta.group(1);
                                        } else if (tag.equals("declare-styleable") || tag.equals("public")) continue;
                                        else if (tag.endsWith("-array")) resType = "array";
                                        else if (tag.equals("enum") || tag.equals("flag")) resType = "id";
                                        else resType = tag;
                                        if (name.startsWith("android:")) continue;
                                        // Keys are R field names, which use underscores for dots:
                                        // the style "Theme.App" is stored as Theme_App →
                                        // Theme.App, and that is the key idsByType uses.
                                        defined.computeIfAbsent(resType, k -> new HashMap<>()).put(name.replace('.', '_'), name);
                                        if (resType.equals("id")) valueIds.add(name);
                                    }
                                    // Skips the file-resource step below, so a values XML never
                                    // registers itself by its file name.
                                    continue;
                                }
                            }
                            // Files in values that are not XML define nothing.
                            if (dtype.equals("values")) continue;
                            // Drops ".9.png" first and then one last extension: "btn.9.png" gives
                            // "btn", and "a.b.png" gives "a.b".
                            String name = fn.replaceAll("\\.9\\.png$", "").replaceAll("\\.[^.]*$", "");
                            defined.computeIfAbsent(dtype, k -> new HashMap<>()).put(name, name);
                        }
                    }
                }
            }
        }
        // putIfAbsent keeps any mapping already made from values, and ids found only through
        // "@+id/" map to themselves.
        for (String id : newIds) defined.computeIfAbsent("id", k -> new HashMap<>()).putIfAbsent(id, id);
        Files.createDirectories(out.resolve("values"));
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- made by tools/RPublic.java from the hand-written R.java -->\n<resources>\n");
        int pinned = 0;
        for (Map.Entry<String, Map<String, Integer>> te : idsByType.entrySet()) {
            String type = te.getKey();
            Map<String, String> have = defined.getOrDefault(type, Collections.emptyMap());
            for (Map.Entry<String, Integer> e : te.getValue().entrySet()) {
                String name = have.get(e.getKey());
                if (name == null) continue;
                // Ids that values never declared get an item line ahead of their public line.
                if (type.equals("id") && !valueIds.contains(name)) pub.append("    <item type=\"id\" name=\"").append(name).append("\" />\n");
                // %08x pads the id to eight hex digits, for example 0x7f0b0001.
                pub.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />%n", type, name, e.getValue()));
                pinned++;
            }
        }
        // Replaces any public.xml already in OUT_RES_DIR/values.
        Files.write(out.resolve("values/public.xml"), pub.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("RPublic: pinned " + pinned + " ids -> " + out);
    }
}
