// Build step (run by exec-maven-plugin in generate-sources): Maven puts no AAR on a class path, so this
// unpacks each AAR that dependency:copy-dependencies put in target/aars, copies its classes onto the class
// path (test-only AARs onto the test class path) and runs Debian's aapt over the app's res and the AARs' res,
// which makes R (final ids) and target/app-resources.apk for Robolectric.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class PrepareAars {
    /**
     * Framework resource package handed to aapt with -I, so the app's and the AARs' resources can
     * refer to android: resources and attributes.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        Path aars = target.resolve("aars"), unpacked = target.resolve("aar-unpacked");
        // Collected before the loop so the test pass can skip an AAR that main already has; e.g.
        // x.aar in both folders is unpacked once and its classes go only to classes.
        Set<String> mainAars = names(aars.resolve("main"));
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        for (String dir : new String[]{"main", "test"}) {
            for (String name : names(aars.resolve(dir))) {
                boolean main = dir.equals("main");
                if (!main && mainAars.contains(name)) continue;
                Path out = unpacked.resolve(name);
                unzip(aars.resolve(dir).resolve(name), out);
                // Main AARs feed target/classes and test-only AARs target/test-classes; every jar
                // is extracted into that folder, so a later jar replaces same-named entries of an
                // earlier one.
                Path classes = target.resolve(main ? "classes" : "test-classes");
                List<Path> jars = new ArrayList<>();
                if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
                if (Files.isDirectory(out.resolve("libs")))
                    try (DirectoryStream<Path> ds = Files.newDirectoryStream(out.resolve("libs"), "*.jar")) { ds.forEach(jars::add); }
                for (Path jar : jars) unzip(jar, classes);
                // Test-only AARs stop here: their res and R packages never reach aapt.
                if (!main) continue;
                Path res = out.resolve("res");
                // An empty res folder is left out; fixIds rewrites files in place before aapt
                // reads them.
                if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) {
                    fixIds(res);
                    resDirs.add(res.toString());
                }
                Path rtxt = out.resolve("R.txt");
                // Only an AAR with a non-empty R.txt puts its manifest package into
                // --extra-packages, so aapt writes an R class in that package too; the TreeSet
                // merges duplicates.
                if (Files.exists(rtxt) && Files.size(rtxt) > 0) packages.add(manifestPackage(out.resolve("AndroidManifest.xml")));
            }
        }
        Path gen = target.resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        // -f overwrites old output, -m writes R under package folders in -J, and
        // --auto-add-overlay lets AAR res folders add resources the app lacks; the first -S folder
        // has priority, so the app's res wins.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-S", base.resolve("src/main/res").toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        cmd.addAll(Arrays.asList("-J", gen.toString(), "-F", target.resolve("app-resources.apk").toString()));
        Files.write(target.resolve("aapt-args.txt"), cmd);
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit throws, which fails the Java run and so the build step.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static Set<String> names(Path dir) throws IOException {
        Set<String> s = new TreeSet<>();
        // A missing folder gives an empty set, so a build with no test AARs still works.
        if (Files.isDirectory(dir)) try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.aar")) {
            for (Path p : ds) s.add(p.getFileName().toString());
        }
        return s;
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Each file creates its own parent folders, so directory entries are not needed;
                // META-INF entries are dropped so jar manifests and signatures stay out of the
                // class folders.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path f = dest.resolve(e.getName()).normalize();
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // aapt v1 rejects <id name="x"/> in values; write them as <item type="id" name="x"/>
    static void fixIds(Path res) throws IOException {
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res, "values*")) {
            for (Path d : dirs) try (DirectoryStream<Path> files = Files.newDirectoryStream(d, "*.xml")) {
                for (Path f : files) {
                    String s = new String(Files.readAllBytes(f), "UTF-8");
                    // replaceAll takes a regex, but this pattern has no special characters; <id
                    // name="x"/> becomes <item type="id" name="x"/>.
                    String t = s.replaceAll("<id name=", "<item type=\"id\" name=");
                    if (!t.equals(s)) Files.write(f, t.getBytes("UTF-8"));
                }
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), "UTF-8"));
        // The first package="..." in the manifest text is used; none stops the build with an
        // exception.
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }
}
