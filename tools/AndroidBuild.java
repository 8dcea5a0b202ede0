/*
 * Build step run by Maven (exec-maven-plugin) before javac: stands in for the Android Gradle
 * plugin's resource work. It unpacks the classes of every AAR onto the class path, links the
 * app's and the AARs' resources with Debian's aapt2 against framework-res.apk, keeping the ids of
 * the checked-in R.java (stable ids), writes the libraries' R classes and Robolectric's test
 * config. Usage: java tools/AndroidBuild.java <project dir> <framework-res.apk> <build dir>
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {

    static final String APP_PACKAGE = "com.garrilio.vastu.compass";

    /**
     * Steps must run in this order, since each reads files the one before wrote: unpack and
     * compile the AARs, compile the app, write stable ids, link everything once, then write the
     * library R classes and the test config. args[0..2] must all be given, or indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        String frameworkRes = args[1];
        Path target = Paths.get(args[2]).toAbsolutePath();
        Path work = target.resolve("aapt");
        Files.createDirectories(work);

        List<Path> resZips = new ArrayList<>();
        // Maps a library package to its "type name" keys; AARs sharing a package merge into one
        // set, and the TreeMap makes R classes come out in package order.
        Map<String, Set<String>> libSymbols = new TreeMap<>();
        // Gathered from every AAR and the app so stableIdLines can turn an underscored R.java
        // field back into its dotted style name.
        Set<String> styleNames = new HashSet<>();
        for (String kind : new String[]{"main", "test"}) {
            Path dir = target.resolve("aars").resolve(kind);
            if (!Files.isDirectory(dir)) continue;
            // main AARs feed target/classes and test AARs feed target/test-classes; test AARs give
            // only classes, as the continue below skips their resources.
            Path classes = target.resolve(kind.equals("main") ? "classes" : "test-classes");
            // Sorted listing gives a fixed order, so when two AARs hold the same class file the
            // later name wins on every run.
            for (Path aar : list(dir)) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path out = work.resolve("aar").resolve(name);
                unzip(aar, out);
                unpackJars(out, classes);
                if (kind.equals("test")) continue;
                Path res = out.resolve("res");
                if (Files.isDirectory(res)) {
                    Path zip = work.resolve(name + ".zip");
                    // Compiled once per AAR file name and reused on later runs; the app's zip, by
                    // contrast, is deleted and rebuilt each time.
                    if (!Files.exists(zip)) run("aapt2", "compile", "--dir", res.toString(), "-o", zip.toString());
                    resZips.add(zip);
                    styleNames.addAll(styles(res));
                }
                Path rTxt = out.resolve("R.txt");
                // An empty or absent R.txt adds no symbols; a manifest without a package attribute
                // yields a null key that writeLibraryRClasses skips.
                if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                    String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
                    libSymbols.computeIfAbsent(pkg, k -> new TreeSet<>()).addAll(symbolKeys(rTxt));
                }
            }
        }

        Path appRes = base.resolve("src/main/res");
        Path appZip = work.resolve("app.zip");
        Files.deleteIfExists(appZip);
        run("aapt2", "compile", "--dir", appRes.toString(), "-o", appZip.toString());
        // Added last, after every AAR zip, so among the -R inputs the app's resources come after
        // those of the libraries.
        resZips.add(appZip);
        styleNames.addAll(styles(appRes));

        Path stableIds = work.resolve("stable-ids.txt");
        Files.write(stableIds, stableIdLines(base.resolve("src/main/java/com/garrilio/vastu/compass/R.java"), styleNames));

        Path apk = work.resolve("resources.ap_");
        Path symbols = work.resolve("R.txt");
        // -I supplies the android: framework resources; the text symbols file feeds
        // writeLibraryRClasses, and resources.ap_ is the APK named in the test config.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-I", frameworkRes,
                "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "--auto-add-overlay", "--stable-ids", stableIds.toString(),
                "--output-text-symbols", symbols.toString(), "-o", apk.toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) link.addAll(List.of("-A", assets.toString()));
        // --auto-add-overlay lets these -R inputs add new resources, not only override existing
        // ones.
        for (Path zip : resZips) link.addAll(List.of("-R", zip.toString()));
        run(link.toArray(new String[0]));

        writeLibraryRClasses(symbols, libSymbols, target.resolve("generated-sources/r"));

        // Robolectric looks up this file at this path on the test class path and reads these three
        // keys from it.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, List.of(
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_resource_apk=" + apk,
                "android_custom_package=" + APP_PACKAGE));
    }

    static List<Path> list(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            return s.sorted().collect(Collectors.toList());
        }
    }

    /**
     * Entries whose normalized path would land outside out are skipped, and directory entries are
     * skipped because createDirectories makes each parent; existing files are overwritten.
     */
    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path p = out.resolve(e.getName()).normalize();
                if (!p.startsWith(out) || e.isDirectory()) continue;
                Files.createDirectories(p.getParent());
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Copies classes.jar and every jar under libs into one class folder; META-INF entries are
     * dropped, and a later jar overwrites an earlier one's file of the same name.
     */
    static void unpackJars(Path aarDir, Path classes) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        if (Files.isDirectory(aarDir.resolve("libs"))) jars.addAll(list(aarDir.resolve("libs")));
        for (Path jar : jars) {
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                    Path p = classes.resolve(e.getName()).normalize();
                    if (!p.startsWith(classes)) continue;
                    Files.createDirectories(p.getParent());
                    Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * inheritIO shows the tool's output; any nonzero exit stops the build with an IOException
     * naming the command.
     */
    static void run(String... cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("failed: " + String.join(" ", cmd));
    }

    /**
     * Scans only .xml files whose folder name starts with values (values, values-v21,
     * values-night); a name is found only when it directly follows <style and whitespace.
     */
    static Set<String> styles(Path res) throws IOException {
        Set<String> names = new HashSet<>();
        Pattern style = Pattern.compile("<style\\s+name=\"([^\"]+)\"");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : s.filter(f -> f.getParent().getFileName().toString().startsWith("values")
                    && f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = style.matcher(new String(Files.readAllBytes(p)));
                while (m.find()) names.add(m.group(1));
            }
        }
        return names;
    }

    /**
     * Takes the first package="..." anywhere in the text, not only on the manifest element; null
     * when none is found.
     */
    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest)));
        return m.find() ? m.group(1) : null;
    }

    /** "type name" for each symbol a library's R.txt lists. */
    static Set<String> symbolKeys(Path rTxt) throws IOException {
        // An R.txt line such as "int drawable icon 0x7f010000" gives the key "drawable icon";
        // lines with under three fields are ignored.
        Set<String> keys = new HashSet<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.split(" ");
            if (f.length >= 3) keys.add(f[1] + " " + f[2]);
        }
        return keys;
    }

    /** aapt2's stable-id lines for every field of the checked-in R.java. */
    static List<String> stableIdLines(Path rJava, Set<String> styleNames) throws IOException {
        // For example, style Theme.App becomes field Theme_App in R.java, and this map turns it
        // back into Theme.App.
        Map<String, String> styleByField = new HashMap<>();
        for (String s : styleNames) styleByField.put(s.replace('.', '_'), s);
        List<String> lines = new ArrayList<>();
        // Each nested "class xxx {" line sets the type for the fields that follow; only decimal
        // values match, so a hex literal such as 0x7f010000 gets no line.
        Pattern type = Pattern.compile("class (\\w+) \\{");
        Pattern field = Pattern.compile("public static (?:final )?int (\\w+) = (\\d+);");
        String current = null;
        for (String line : Files.readAllLines(rJava)) {
            Matcher t = type.matcher(line), f = field.matcher(line);
            if (t.find()) current = t.group(1);
            else if (f.find() && current != null) {
                String name = current.equals("style") ? styleByField.getOrDefault(f.group(1), f.group(1)) : f.group(1);
                // A field valued 2131034112 gives "com.garrilio.vastu.compass:style/Theme.App =
                // 0x7f050000", which aapt2 then reuses as the id.
                lines.add(APP_PACKAGE + ":" + current + "/" + name + " = 0x" + Integer.toHexString(Integer.parseInt(f.group(2))));
            }
        }
        return lines;
    }

    /** Writes each library's R class from the linked symbols, with only the names its R.txt lists. */
    static void writeLibraryRClasses(Path symbols, Map<String, Set<String>> libSymbols, Path outDir) throws IOException {
        // Limit 4 keeps an array value such as "{ 0x1, 0x2 }" whole in the last field;
        // LinkedHashMap keeps the linker's line order within each type.
        Map<String, String> lineByKey = new LinkedHashMap<>();
        for (String line : Files.readAllLines(symbols)) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) lineByKey.put(f[1] + " " + f[2], line);
        }
        for (Map.Entry<String, Set<String>> lib : libSymbols.entrySet()) {
            String pkg = lib.getKey();
            // The app's own R class is the checked-in one, so only other packages are written.
            if (pkg == null || pkg.equals(APP_PACKAGE)) continue;
            Map<String, StringBuilder> byType = new TreeMap<>();
            for (Map.Entry<String, String> e : lineByKey.entrySet()) {
                // Only names the library listed are written, but with the ids from the app-wide
                // link, so library code and resources agree.
                if (!lib.getValue().contains(e.getKey())) continue;
                String[] f = e.getValue().split(" ", 4);
                // "int[] styleable Foo { 0x7f010001, 0x7f010002 }" has its braces stripped and
                // trimmed, then rewrapped as "{ 0x7f010001, 0x7f010002 }".
                String value = f[0].equals("int[]") ? "{ " + f[3].replaceAll("[{}]", "").trim() + " }" : f[3];
                byType.computeIfAbsent(f[1], k -> new StringBuilder())
                        .append("        public static final ").append(f[0]).append(' ').append(f[2])
                        .append(" = ").append(value).append(";\n");
            }
            StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : byType.entrySet()) {
                java.append("    public static final class ").append(t.getKey()).append(" {\n")
                        .append(t.getValue()).append("    }\n");
            }
            java.append("}\n");
            // One R.java per package under generated-sources/r, rewritten on each run.
            Path file = outDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.write(file, java.toString().getBytes());
        }
    }
}
