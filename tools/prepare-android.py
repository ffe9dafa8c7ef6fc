#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Copies src/main/java, less the files of the pom's build.excludes list, to target/included-src.
2. Expands each AAR's classes (copied to target/aars by maven-dependency-plugin) into target/classes,
   or target/test-classes for test-only AARs, since Maven puts no AAR on a class path.
3. Runs Debian's aapt over src/main/res, stubs/res and the AARs' res, making the R classes of every
   package in target/generated-sources/r and the resource table in target/resources.ap_.
4. Writes the Robolectric test config that points at that resource table.
"""
import fnmatch
import hashlib
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
FRAMEWORK_API = 29
OWN_R_PACKAGES = ["com.weldaro.reader", "com.weldaro.wv", "com.weldaro.album", "com.gallelio",
                  "com.google.zxing.client.android", "com.github.lzyzsd.library"]
# The first commit holds androidx/cardview/R.java: aapt makes no second one.
KEEP_OWN_R = {"androidx.cardview"}

# The expanded AARs are redone when this script changes.
SCRIPT_HASH = hashlib.sha1(open(__file__, "rb").read()).hexdigest()
base = os.path.abspath(sys.argv[1])
excludes = [p.strip() for p in (sys.argv[2] if len(sys.argv) > 2 else "").split() if p.strip()]
target = os.path.join(base, "target")
src = os.path.join(base, "src", "main", "java")


def copy_sources():
    out = os.path.join(target, "included-src")
    shutil.rmtree(out, ignore_errors=True)
    kept = 0
    for root, _, files in os.walk(src):
        for f in files:
            full = os.path.join(root, f)
            rel = os.path.relpath(full, src).replace(os.sep, "/")
            if any(fnmatch.fnmatch(rel, p) for p in excludes):
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(full, dest)
            kept += 1
    print(f"prepare-android: {kept} source files in the build, {len(excludes)} exclusion patterns")


def expand_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith("/") or n.startswith("META-INF/") and not n.startswith("META-INF/services/"):
                continue
            z.extract(n, dest)


def fix_res(src_res, dest_res):
    """aapt 1 rejects some forms newer AARs use; fix copies, never the AARs."""
    # aapt 1 knows no <macro>: they are dropped and each value put where it is used.
    macros = {}
    for f in glob.glob(os.path.join(src_res, "values*", "*.xml")):
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()))

    def unmacro(text):
        for _ in range(3):
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        return text

    for d in os.listdir(src_res):
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) > FRAMEWORK_API:
            continue
        for f in glob.glob(os.path.join(src_res, d, "*")):
            out = os.path.join(dest_res, d, os.path.basename(f))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copy2(f, out)
                continue
            text = open(f, encoding="utf-8").read()
            if d.startswith("values"):
                text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
                text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', text)
                text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
                text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                text = "\n".join(l for l in text.split("\n") if "android:lStar" not in l)
            else:
                text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
                # aapt 1 wants an id declared before a plain @id reference to it.
                text = text.replace('"@id/', '"@+id/')
            open(out, "w", encoding="utf-8").write(unmacro(text))


def expand_aars():
    main = {os.path.basename(a): a for a in glob.glob(os.path.join(target, "aars", "main", "*.aar"))}
    test = {os.path.basename(a): a for a in glob.glob(os.path.join(target, "aars", "test", "*.aar"))}
    res_dirs, packages = [], []
    for name, aar in sorted(test.items()):
        is_main = name in main
        stem = name[:-4]
        out = os.path.join(target, "aar", stem)
        marker = os.path.join(out, ".done")
        if not os.path.exists(marker) or open(marker).read() != SCRIPT_HASH:
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            if os.path.isdir(os.path.join(out, "res")):
                fix_res(os.path.join(out, "res"), os.path.join(out, "res-fixed"))
            open(marker, "w").write(SCRIPT_HASH)
        classes_dest = os.path.join(target, "classes" if is_main else "test-classes")
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                expand_jar(jar, classes_dest)
        if not is_main:
            continue
        # The support library's classes serve older libraries on the class path; its resources
        # would clash with androidx's, so they stay out.
        if stem.startswith("support-"):
            continue
        if os.path.isdir(os.path.join(out, "res-fixed")):
            res_dirs.append(os.path.join(out, "res-fixed"))
        rtxt = os.path.join(out, "R.txt")
        manifest = os.path.join(out, "AndroidManifest.xml")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            if m and m.group(1) not in KEEP_OWN_R and m.group(1) not in packages:
                packages.append(m.group(1))
    return res_dirs, packages


def run_aapt(res_dirs, packages):
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"), "-I", FRAMEWORK, "-J", gen,
           "-F", os.path.join(target, "resources.ap_"),
           "--extra-packages", ":".join(OWN_R_PACKAGES + packages)]
    for own in [os.path.join(base, "src", "main", "res"), os.path.join(base, "stubs", "res")]:
        if os.path.isdir(own):
            cmd += ["-S", own]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("prepare-android: aapt failed")
    # The framework lacks android:lStar, which core's ColorStateListInflaterCompat reads: its index
    # is pointed at core's own lStar attribute, so colour state lists inflate.
    for r_java in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        text = open(r_java, encoding="utf-8").read()
        m = re.search(r"public static final int ColorStateListItem_lStar\s*=\s*(\d+);", text)
        if m and "ColorStateListItem_android_lStar" not in text:
            text = text.replace(m.group(0), m.group(0) + " public static final int ColorStateListItem_android_lStar = %s;" % m.group(1))
            open(r_java, "w", encoding="utf-8").write(text)


def write_test_config():
    d = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % os.path.join(base, "src", "main", "AndroidManifest.xml"))
        f.write("android_custom_package=com.weldaro.readbook\n")


copy_sources()
res_dirs, packages = expand_aars()
run_aapt(res_dirs, packages)
write_test_config()
