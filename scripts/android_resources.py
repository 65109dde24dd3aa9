#!/usr/bin/env python3
"""The Android resource step of the Maven build, with Debian's aapt2 (no Android Gradle plugin here).

Usage: android_resources.py BASEDIR BUILDDIR
- unpacks each AAR in BUILDDIR/aars and puts its classes.jar and libs/*.jar into BUILDDIR/classes;
- compiles the AARs' res/ and src/main/res, links them with the assets into BUILDDIR/resources.apk against
  framework-res (API 29) plus a small "android" package declaring the newer framework resources the libraries name;
- writes R for the app and, for each library package, an R with that library's names (generated-sources/r);
- points Robolectric at the apk and the manifest (test-classes/com/android/tools/test_config.properties).
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
FRAMEWORK_IDS = r"""
import java.lang.reflect.Field;
public class FrameworkIds {
    public static void main(String[] args) throws Exception {
        for (Class<?> c : Class.forName("android.R").getClasses()) {
            for (Field f : c.getFields()) {
                if (f.getType() == int.class) System.out.println(c.getSimpleName() + " " + f.getName() + " " + f.getInt(null));
            }
        }
    }
}
"""
VALUE = {"attr": '<attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction|enum|flags"/>',
         "color": '<color name="%s">#000000</color>', "dimen": '<dimen name="%s">0dp</dimen>',
         "string": '<string name="%s"></string>', "integer": '<integer name="%s">0</integer>',
         "bool": '<bool name="%s">false</bool>', "style": '<style name="%s"/>', "id": '<item type="id" name="%s"/>'}


def run(*cmd, **kw):
    subprocess.run(cmd, check=True, **kw)


def unpack_aars(build):
    aar_dir, classes = os.path.join(build, "aar"), os.path.join(build, "classes")
    os.makedirs(classes, exist_ok=True)
    libs = []
    for aar in sorted(glob.glob(os.path.join(build, "aars", "*.aar"))):
        out = os.path.join(aar_dir, os.path.basename(aar)[:-4])
        if not os.path.isdir(out):
            zipfile.ZipFile(aar).extractall(out)
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [n for n in z.namelist() if n != "META-INF/MANIFEST.MF"])
        libs.append(out)
    return libs


def framework_extras(build):
    """An "android" package declaring, with their real ids, the API 35 resources that framework-res 29 lacks."""
    apk = os.path.join(build, "android-extra.apk")
    if os.path.exists(apk):
        return apk
    work = os.path.join(build, "android-extra")
    os.makedirs(os.path.join(work, "res", "values"), exist_ok=True)
    src = os.path.join(work, "FrameworkIds.java")
    open(src, "w").write(FRAMEWORK_IDS)
    jar = glob.glob(os.path.join(build, "android-all", "*.jar"))[0]
    ids = subprocess.run(["java", "-cp", jar, src], check=True, capture_output=True, text=True).stdout.split("\n")
    dump = subprocess.run(["aapt2", "dump", "resources", FRAMEWORK], check=True, capture_output=True, text=True).stdout
    have = set(re.findall(r"resource 0x[0-9a-f]+ (\S+)", dump))
    values, public = [], []
    for line in filter(None, ids):
        kind, name, rid = line.split()
        rid = int(rid) & 0xFFFFFFFF
        if kind not in VALUE or "%s/%s" % (kind, name) in have or (rid >> 16) & 0xFF == 0xB7:
            continue
        values.append(VALUE[kind] % name)
        public.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, rid))
    open(os.path.join(work, "res", "values", "values.xml"), "w").write(
        "<resources>\n%s\n%s\n</resources>\n" % ("\n".join(values), "\n".join(public)))
    open(os.path.join(work, "AndroidManifest.xml"), "w").write('<manifest package="android"/>\n')
    run("aapt2", "compile", "--dir", os.path.join(work, "res"), "-o", os.path.join(work, "res.zip"))
    run("aapt2", "link", "-x", "-I", FRAMEWORK, "--manifest", os.path.join(work, "AndroidManifest.xml"),
        "-o", apk, os.path.join(work, "res.zip"))
    return apk


def package_of(manifest):
    return re.search(r'package="([^"]+)"', open(manifest).read()).group(1)


def main(base, build):
    libs = unpack_aars(build)
    extra = framework_extras(build)
    flat = os.path.join(build, "flat")
    os.makedirs(flat, exist_ok=True)
    # Material after AndroidX, the app last: later overlays win.
    libs.sort(key=lambda d: "material" in os.path.basename(d))
    overlays = []
    for lib in libs:
        res, out = os.path.join(lib, "res"), os.path.join(flat, os.path.basename(lib) + ".zip")
        if os.path.isdir(res) and os.listdir(res):
            if not os.path.exists(out):
                run("aapt2", "compile", "--dir", res, "-o", out)
            overlays += ["-R", out]
    app = os.path.join(flat, "app.zip")
    run("aapt2", "compile", "--dir", os.path.join(base, "src", "main", "res"), "-o", app)
    gen = os.path.join(build, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    symbols, apk = os.path.join(build, "R.txt"), os.path.join(build, "resources.apk")
    run("aapt2", "link", "-I", FRAMEWORK, "-I", extra, "--manifest", manifest, "--auto-add-overlay",
        *overlays, "-R", app, "-A", os.path.join(base, "src", "main", "assets"),
        "--java", gen, "--output-text-symbols", symbols, "-o", apk)
    linked = {}
    for line in open(symbols):
        kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
        linked[(rtype, name)] = (kind, value)
    app_package = package_of(manifest)
    for lib in libs:
        rtxt, lib_manifest = os.path.join(lib, "R.txt"), os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(rtxt) or not os.path.exists(lib_manifest) or not open(rtxt).read().strip():
            continue
        package = package_of(lib_manifest)
        if package == app_package:
            continue
        classes = {}
        for line in open(rtxt):
            parts = line.split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in linked:
                kind, value = linked[(parts[1], parts[2])]
                classes.setdefault(parts[1], []).append("    public static %s %s = %s;" % (kind, parts[2], value))
        out = os.path.join(gen, *package.split("."))
        os.makedirs(out, exist_ok=True)
        with open(os.path.join(out, "R.java"), "w") as f:
            f.write("package %s;\n\npublic final class R {\n" % package)
            for rtype, fields in sorted(classes.items()):
                f.write("  public static final class %s {\n%s\n  }\n" % (rtype, "\n".join(sorted(set(fields)))))
            f.write("}\n")
    config = os.path.join(build, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, apk, app_package))


if __name__ == "__main__":
    main(os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2]))
