/*
 * Prepares generated inputs for the Maven build in three stages, all resolving paths against the
 * base and target fields that main sets first. Sources are mirrored into a filtered tree minus an
 * exclusion list. Each AAR in target/aars is unpacked, its jars are expanded into target/classes,
 * and its package is read from its manifest. Resources from the app and the AARs are then
 * rewritten into a form aapt accepts and compiled with aapt. The merged R.txt is split into one R
 * class per library package, and a test properties file is written, with a stamp file letting this
 * resource stage be skipped when no input is newer than the last run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by the pom in generate-sources (java build/Prepare.java BASEDIR FRAMEWORK_APK):
 * 1. copies src/main/java, less the files listed in build/not-compiled.txt, to target/filtered-src;
 * 2. unzips each AAR of target/aars, puts its classes into target/classes and its res into target/aar-res;
 * 3. runs Debian's aapt over the app's and the AARs' resources, writes R for the app and for
 *    each library package, and Robolectric's test_config.properties.
 */
public class Prepare {
    /**
     * Assigned once at the start of main; every helper resolves its paths against these, so no
     * helper may run before main has set them.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // An absolute, normalized base keeps the paths derived from it comparable when later steps
        // relativize them or check startsWith.
        base = Paths.get(args[0]).toAbsolutePath().normalize();
        target = base.resolve("target");
        Path framework = Paths.get(args[1]);
        // Sources and AARs are handled on every run; only the aapt stage below sits behind the
        // stamp check.
        filterSources();
        List<Aar> aars = unpackAars();
        Path gen = target.resolve("generated-sources/r");
        Path stamp = target.resolve("aapt.stamp");
        // The newest modification time, in milliseconds, across every file and directory under the
        // resource, manifest, asset and AAR inputs and this script itself; a missing input simply
        // adds nothing.
        long newest = newest(base.resolve("src/main/res"), base.resolve("src/main/AndroidManifest.xml"),
                base.resolve("src/main/assets"), target.resolve("aars"), base.resolve("build/Prepare.java"));
        // Skips the resource stage when the stamp is at least as new as every input and the
        // generated folder still exists; e.g. a stamp at 1000 ms against a newest input at 900 ms
        // returns here, while deleting target/generated-sources/r forces a rerun.
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).toMillis() >= newest && Files.exists(gen)) return;
        // Order matters: writeLibraryRs reads the R.txt that runAapt writes into gen, and the
        // stamp is written last, so a failed aapt run throws before the stamp exists and the stage
        // runs again on the next build.
        runAapt(aars, framework, gen);
        writeLibraryRs(aars, gen);
        writeTestConfig();
        Files.writeString(stamp, "");
    }

    // ---- 1. sources ----
    static void filterSources() throws IOException {
        // Lines of not-compiled.txt are paths relative to src/main/java written with forward
        // slashes; surrounding whitespace is stripped, and blank lines and lines starting with #
        // are ignored.
        Path src = base.resolve("src/main/java"), out = target.resolve("filtered-src");
        Set<String> skip = new HashSet<>();
        for (String l : Files.readAllLines(base.resolve("build/not-compiled.txt"))) {
            l = l.strip();
            if (!l.isEmpty() && !l.startsWith("#")) skip.add(l);
        }
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                // Backslashes become slashes so the exclusion entries also match paths built with
                // Windows separators.
                String rel = src.relativize(p).toString().replace('\\', '/');
                if (skip.contains(rel)) continue;
                Path o = out.resolve(rel);
                wanted.add(o);
                // Copies only when the target is missing or its timestamp differs from the source;
                // COPY_ATTRIBUTES carries the source time across, so an unchanged file matches on
                // the next run and is left alone.
                if (!Files.exists(o) || Files.getLastModifiedTime(o).compareTo(Files.getLastModifiedTime(p)) != 0) {
                    Files.createDirectories(o.getParent());
                    Files.copy(p, o, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
        // Deletes any file in the filtered tree that was not produced this run, so a newly
        // excluded or removed source stops being compiled; empty directories stay.
        if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) {
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator)
                if (!wanted.contains(p)) Files.delete(p);
        }
    }

    // ---- 2. AARs ----
    record Aar(String name, Path dir, String pkg) {}

    /**
     * Returns one Aar per .aar file in target/aars in sorted file-name order, or an empty list
     * when that folder is absent. Each archive is unpacked once into target/aar-unpacked/<name>;
     * the .done marker is written only after all extraction finishes, so a run interrupted midway
     * unpacks that archive again.
     */
    static List<Aar> unpackAars() throws IOException {
        List<Aar> list = new ArrayList<>();
        Path aarDir = target.resolve("aars"), classes = target.resolve("classes");
        if (!Files.exists(aarDir)) return list;
        List<Path> files;
        try (Stream<Path> s = Files.list(aarDir)) { files = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList(); }
        for (Path aar : files) {
            // Only a trailing .aar is dropped, e.g. core-1.2.aar becomes core-1.2; this name keys
            // both the unpacked folder and the rewritten res copy in runAapt.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = target.resolve("aar-unpacked/" + name);
            Path done = dir.resolve(".done");
            if (!Files.exists(done)) {
                unzip(aar, dir);
                Path jar = dir.resolve("classes.jar");
                // The library's classes.jar and any jars under libs are merged into
                // target/classes; with the sorted order, a later archive overwrites same-named
                // class files from an earlier one.
                if (Files.exists(jar)) unzip(jar, classes);
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                    for (Path j : (Iterable<Path>) s::iterator) if (j.toString().endsWith(".jar")) unzip(j, classes);
                }
                // Ensures the folder exists for the marker even when the archive had no file
                // entries and unzip created nothing.
                Files.createDirectories(dir);
                Files.writeString(done, "");
            }
            // Read on every run, including when unpacking was skipped, so an archive without
            // AndroidManifest.xml makes readString throw. The package is the first package="..."
            // attribute the regex finds, or null, and a null package keeps that library out of
            // writeLibraryRs.
            String manifest = Files.readString(dir.resolve("AndroidManifest.xml"));
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            list.add(new Aar(name, dir, m.find() ? m.group(1) : null));
        }
        return list;
    }

    /**
     * Streams each zip entry into the folder to, replacing existing files; directory entries are
     * skipped because parents are created per file, and META-INF files ending in .SF are dropped.
     */
    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/") && e.getName().endsWith(".SF")) continue;
                Path o = to.resolve(e.getName()).normalize();
                // An entry whose normalized path lands outside to, such as ../x, is skipped rather
                // than written.
                if (!o.startsWith(to)) continue;
                Files.createDirectories(o.getParent());
                Files.copy(in, o, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---- 3. resources ----
    static final Pattern QUALIFIED_V = Pattern.compile("-v(\\d+)(?=$|-)");

    /**
     * Rebuilds target/res-rewritten from scratch: the app's res is copied first, then each AAR's
     * res with macros expanded, and each copy is passed to aapt as its own -S folder in that
     * order, with --auto-add-overlay accepting resources that appear only in later folders. aapt
     * writes R.java and R.txt into gen and the packaged resources to target/resources.ap_; a
     * nonzero exit raises IllegalStateException.
     */
    static void runAapt(List<Aar> aars, Path framework, Path gen) throws Exception {
        Path merged = target.resolve("res-rewritten");
        deleteTree(merged);
        List<String> resDirs = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) {
            // The app's resources get no macro expansion, because macros are gathered from the
            // AARs only.
            copyRewritten(appRes, merged.resolve("app"), Map.of());
            resDirs.add(merged.resolve("app").toString());
        }
        // Collected from all AARs before any copy, so one library can use a macro that another
        // defines; when two define the same name, the later archive in sorted order wins.
        Map<String, String> macros = new HashMap<>();
        for (Aar a : aars) collectMacros(a.dir().resolve("res"), macros);
        for (Aar a : aars) {
            Path res = a.dir().resolve("res");
            if (!Files.isDirectory(res)) continue;
            Path o = merged.resolve(a.name());
            copyRewritten(res, o, macros);
            resDirs.add(o.toString());
        }
        // gen is emptied first so R files of a library that is no longer present do not linger.
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework.toString(),
                "-J", gen.toString(), "--output-text-symbols", gen.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        // inheritIO sends aapt's output to the build log; the aapt executable must be found on
        // PATH.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /**
     * Gathers <macro name="x">value</macro> definitions, with trimmed values, from XML files in
     * values* folders; the regex only matches a value containing no nested tags.
     */
    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        if (!Files.isDirectory(res)) return;
        Pattern mp = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : (Iterable<Path>) s.filter(f -> f.toString().endsWith(".xml") && f.getParent().getFileName().toString().startsWith("values"))::iterator) {
                Matcher m = mp.matcher(Files.readString(p));
                while (m.find()) macros.put(m.group(1), m.group(2).strip());
            }
        }
    }

    /**
     * Copies res files that sit exactly one folder deep into out, skipping folders qualified above
     * API 29, e.g. values-v31 or drawable-night-v30. Non-XML files are copied unchanged, while XML
     * is rewritten as text so that aapt can compile constructs it does not accept as written.
     */
    static void copyRewritten(Path res, Path out, Map<String, String> macros) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path rel = res.relativize(p);
                // Only folder/file pairs are resource files; anything nested deeper or lying at
                // the res root is ignored.
                if (rel.getNameCount() != 2) continue;
                String folder = rel.getName(0).toString();
                // The lookahead requires the -vN qualifier to end the folder name or be followed
                // by another dash, so values-v29 is kept and values-v30 is skipped.
                Matcher v = QUALIFIED_V.matcher(folder);
                if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;   // the framework table is API 29
                Path o = out.resolve(rel);
                Files.createDirectories(o.getParent());
                if (!p.toString().endsWith(".xml")) { Files.copy(p, o); continue; }
                String x = Files.readString(p, StandardCharsets.UTF_8);
                // An @macro/name reference is replaced only when it forms the end of a quoted
                // attribute value or the whole text of an element; a reference to an unknown macro
                // is left in place.
                for (Map.Entry<String, String> e : macros.entrySet()) x = x.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                        .replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
                if (folder.startsWith("values")) {
                    x = x.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
                    x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    x = x.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                    // e.g. <dimen name="w">50%</dimen> becomes <item type="dimen"
                    // format="fraction" name="w">50%</item>; a plain value such as 8dp does not
                    // match and is kept.
                    x = x.replaceAll("<dimen name=\"([^\"]+)\">(-?[0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                    x = x.replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]+\"", "$1")
                            .replaceAll("<attr format=\"[^\"]+\" (name=\"android:[^\"]+\")", "<attr $1");
                    x = x.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
                } else if (folder.startsWith("layout")) {
                    // Layout references written as "@id/ become "@+id/, so aapt declares each such
                    // id while compiling the layout instead of requiring a prior definition.
                    x = x.replace("\"@id/", "\"@+id/");
                }
                // android:lStar attributes are removed from every XML file, in line with removing
                // that attr's declaration from values folders above.
                x = x.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
                Files.writeString(o, x);
            }
        }
    }

    /**
     * Builds an R class for each library package: the ids come from the merged gen/R.txt written
     * by aapt, and which names to include comes from each AAR's own R.txt, so library code sees
     * the same ids as the app. Lines read "type class name value" and are split at the first three
     * spaces, so an array value like { 1, 2 } stays whole.
     */
    static void writeLibraryRs(List<Aar> aars, Path gen) throws IOException {
        Map<String, String> values = new HashMap<>();   // "type name" -> value text from the merged R.txt
        for (String l : Files.readAllLines(gen.resolve("R.txt"))) {
            String[] f = l.split(" ", 4);
            if (f.length < 4) continue;
            values.put(f[1] + " " + f[2], f[3]);
        }
        // TreeMaps give packages and resource types a sorted order, so the same input always
        // produces the same files.
        Map<String, Map<String, List<String>>> byPackage = new TreeMap<>();
        for (Aar a : aars) {
            Path rtxt = a.dir().resolve("R.txt");
            // Libraries with no package or no R.txt are skipped, as is one declaring the app's own
            // package (the one named in writeTestConfig), whose R aapt already generated in gen.
            if (a.pkg() == null || !Files.exists(rtxt) || a.pkg().equals("com.obvador.vaves")) continue;
            // Two AARs with the same package share one R class, and the contains check below keeps
            // identical declarations only once.
            Map<String, List<String>> types = byPackage.computeIfAbsent(a.pkg(), k -> new TreeMap<>());
            for (String l : Files.readAllLines(rtxt)) {
                String[] f = l.split(" ", 4);
                if (f.length < 4) continue;
                String key = f[1] + " " + f[2];
                String val = values.get(key);
                // A styleable index named with _android_lStar may have no merged entry once the
                // lStar attr was stripped; it then takes the value of the same name with _lStar,
                // e.g. Foo_android_lStar falls back to Foo_lStar.
                if (val == null && f[1].equals("styleable") && f[2].contains("_android_lStar")) {
                    val = values.get(f[1] + " " + f[2].replace("_android_lStar", "_lStar"));
                }
                // Symbols missing from the merged table are left out rather than given a guessed
                // value.
                if (val == null) continue;
                String decl = "        public static final " + f[0] + " " + f[2] + " = " + toJava(val) + ";";
                List<String> lines = types.computeIfAbsent(f[1], k -> new ArrayList<>());
                if (!lines.contains(decl)) lines.add(decl);
            }
        }
        for (Map.Entry<String, Map<String, List<String>>> e : byPackage.entrySet()) {
            StringBuilder b = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, List<String>> t : e.getValue().entrySet()) {
                b.append("    public static final class ").append(t.getKey()).append(" {\n");
                for (String d : t.getValue()) b.append(d).append('\n');
                b.append("    }\n");
            }
            b.append("}\n");
            // e.g. package a.b.c is written to gen/a/b/c/R.java.
            Path o = gen.resolve(e.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(o.getParent());
            Files.writeString(o, b.toString());
        }
    }

    /**
     * R.txt writes arrays as a brace list, e.g. { 0x7f010001, 0x7f010002 }, which becomes new
     * int[] { ... }; scalar values such as 0x7f0a0001 pass through unchanged.
     */
    static String toJava(String v) {
        return v.startsWith("{") ? "new int[] " + v : v;
    }

    /**
     * Writes a properties file onto the test classpath that points at the source manifest, the
     * resources.ap_ built by aapt and the assets folder, and names the package used for R lookups.
     */
    static void writeTestConfig() throws IOException {
        Path o = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(o.getParent());
        String assets = base.resolve("src/main/assets").toString();
        Files.writeString(o, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_custom_package=com.obvador.vaves\n");
    }

    /**
     * Returns 0 when every path is missing; walks directories recursively and counts directory
     * times too, so a change anywhere below, including an added or removed file, raises the
     * result.
     */
    static long newest(Path... paths) throws IOException {
        long t = 0;
        for (Path p : paths) {
            if (!Files.exists(p)) continue;
            try (Stream<Path> s = Files.walk(p)) {
                for (Path f : (Iterable<Path>) s::iterator) t = Math.max(t, Files.getLastModifiedTime(f).toMillis());
            }
        }
        return t;
    }

    /**
     * Deletes children before their parents by walking paths in reverse sorted order, since a path
     * sorts after its own prefix; a missing path does nothing.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}
