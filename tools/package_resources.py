#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources).

Maven has no Android plugin here, so this does what the Android build would:
1. unpacks every AAR that maven-dependency-plugin copied to target/aar: its classes.jar (and libs/*.jar)
   into target/classes, so that they are on the compile and test class paths;
2. rewrites each AAR's res/ so that Debian's aapt 1 accepts it (shared/BUILD-NOTES.md);
3. packages src/main/res with all library res/ into target/resources.ap_ and writes the R classes of the
   app package, of the other packages the code reads ids through, and of every library package;
4. writes com/android/tools/test_config.properties, through which Robolectric finds the manifest and resources.
Usage: package_resources.py <project dir> <target dir>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
# Packages whose R class the app's code imports besides its own package (all carry the same ids)
APP_R_PACKAGES = ["app.resources", "resources"]


def newest(paths):
    return max((os.path.getmtime(p) for p in paths), default=0)


def rewrite_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    return text


def inline_macros(text, macros):
    for _ in range(5):
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
        if new == text:
            break
        text = new
    return text


def prepare_library_res(src_res, dst_res):
    macros = {}
    for f in glob.glob(os.path.join(src_res, "values*", "*.xml")):
        with open(f, encoding="utf-8") as fh:
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', fh.read()):
                macros[name] = value
    for folder in sorted(os.listdir(src_res)):
        version = re.search(r'-v(\d+)$', folder)
        if version and int(version.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst_res, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src_res, folder)):
            src = os.path.join(src_res, folder, name)
            dst = os.path.join(dst_res, folder, name)
            if not name.endswith(".xml"):
                shutil.copyfile(src, dst)
                continue
            with open(src, encoding="utf-8") as fh:
                text = fh.read()
            if folder.startswith("values"):
                text = rewrite_values(text, macros)
            if folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            text = inline_macros(text, macros)
            with open(dst, "w", encoding="utf-8") as fh:
                fh.write(text)


def main(project, target):
    aars = sorted(glob.glob(os.path.join(target, "aar", "*.aar")))
    classes = os.path.join(target, "classes")
    unpacked = os.path.join(target, "aars")
    stamp = os.path.join(unpacked, ".stamp")
    if not os.path.exists(stamp) or newest(aars) > os.path.getmtime(stamp):
        shutil.rmtree(unpacked, ignore_errors=True)
        os.makedirs(classes, exist_ok=True)
        for aar in aars:
            name = os.path.basename(aar)[:-4]
            out = os.path.join(unpacked, name)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [n for n in z.namelist()
                                                 if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
            if os.path.isdir(os.path.join(out, "res")):
                prepare_library_res(os.path.join(out, "res"), os.path.join(out, "res-aapt"))
        open(stamp, "w").close()

    packages, lib_res = [], []
    for aar in aars:
        out = os.path.join(unpacked, os.path.basename(aar)[:-4])
        with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as fh:
            packages.append(re.search(r'package="([^"]+)"', fh.read()).group(1))
        if os.path.isdir(os.path.join(out, "res-aapt")):
            lib_res.append(os.path.join(out, "res-aapt"))

    manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
    app_res = os.path.join(project, "src", "main", "res")
    apk = os.path.join(target, "resources.ap_")
    gen = os.path.join(target, "generated-sources", "r")
    inputs = [manifest, stamp] + [p for p in glob.glob(os.path.join(app_res, "**"), recursive=True)]
    if not os.path.exists(apk) or newest(inputs) > os.path.getmtime(apk):
        shutil.rmtree(gen, ignore_errors=True)
        os.makedirs(gen)
        cmd = ["aapt", "package", "-f", "-m", "-J", gen, "-M", manifest, "-S", app_res]
        for res in lib_res:
            cmd += ["-S", res]
        cmd += ["-I", FRAMEWORK_RES, "--auto-add-overlay", "--extra-packages",
                ":".join(APP_R_PACKAGES + sorted(set(packages))), "-F", apk]
        result = subprocess.run(cmd)
        if result.returncode != 0:
            if os.path.exists(apk):
                os.remove(apk)
            sys.exit(result.returncode)
        # android:lStar (API 31) is unknown to the API 29 framework-res, so it was dropped from core's styleable;
        # core's code still reads its index: give it the index of core's own lStar attribute.
        for r_java in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
            with open(r_java, encoding="utf-8") as fh:
                text = fh.read()
            text, count = re.subn(r'(\n\s*)(public static final int ColorStateListItem_lStar\s*=\s*(\d+);)',
                                  r'\1\2\1public static final int ColorStateListItem_android_lStar = \3;', text)
            if count:
                with open(r_java, "w", encoding="utf-8") as fh:
                    fh.write(text)

    config_dir = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as fh:
        fh.write("android_merged_manifest=%s\n" % manifest)
        fh.write("android_resource_apk=%s\n" % apk)
        fh.write("android_merged_assets=%s\n" % os.path.join(project, "src", "main", "assets"))
        fh.write("android_custom_package=com.DravaVio\n")


if __name__ == "__main__":
    main(os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2]))
