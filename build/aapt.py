"""Builds the Android side of the app for the JVM build: puts the classes of every unpacked AAR on
the class path, compiles the app's res with the libraries' res through Debian's aapt (R classes and
a resource package), and writes the config through which Robolectric loads that package.

Usage (run by Maven in generate-sources): python3 build/aapt.py <folder of the .aar files> <target dir>
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
TEST_ONLY = ("monitor", "espresso-idling-resource")   # test-scope AARs

aars, target = (os.path.abspath(a) for a in sys.argv[1:3])
root = os.getcwd()
app_res, assets = os.path.join(root, "src/main/res"), os.path.join(root, "src/main/assets")
manifest = os.path.join(root, "src/main/AndroidManifest.xml")
package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)


def fix_res(src, dst):
    """Copies a library's res, with the few rewrites that Debian's older aapt needs."""
    for folder in sorted(os.listdir(src)):
        if folder.endswith("-v31"):          # API 31 framework names that framework-res lacks
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            path, out = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            if not name.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
            text = re.sub(r'<attr format="[^"]*"\s+(name="android:)', r'<attr \1', text)
            text = re.sub(r'<dimen name="([^"]+)">(\d+%)</dimen>',
                          r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            if folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            open(out, "w", encoding="utf-8").write(text)


classes, test_classes = os.path.join(target, "classes"), os.path.join(target, "test-classes")
lib_res, packages = [], []
for file in sorted(f for f in os.listdir(aars) if f.endswith(".aar")):
    name, aar = file[:-4], os.path.join(aars, file[:-4])
    shutil.rmtree(aar, ignore_errors=True)
    with zipfile.ZipFile(os.path.join(aars, file)) as z:
        z.extractall(aar)
    jars = [os.path.join(aar, "classes.jar")]
    if os.path.isdir(os.path.join(aar, "libs")):
        jars += [os.path.join(aar, "libs", j) for j in os.listdir(os.path.join(aar, "libs"))]
    for jar in filter(os.path.isfile, jars):
        with zipfile.ZipFile(jar) as z:
            z.extractall(test_classes if name in TEST_ONLY else classes,
                         [m for m in z.namelist() if not m.startswith("META-INF/")])
    res = os.path.join(aar, "res")
    if os.path.isdir(res) and os.listdir(res):
        fixed = os.path.join(target, "aar-res", name)
        shutil.rmtree(fixed, ignore_errors=True)
        fix_res(res, fixed)
        lib_res.append(fixed)
        packages.append(re.search(r'package="([^"]+)"',
                                  open(os.path.join(aar, "AndroidManifest.xml")).read()).group(1))

gen = os.path.join(target, "generated-sources", "r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
apk = os.path.join(target, "resources.ap_")
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen, "-M", manifest,
           "-I", FRAMEWORK, "-F", apk, "--extra-packages", ":".join(packages), "-S", app_res]
for res in lib_res:
    command += ["-S", res]
if os.path.isdir(assets):
    command += ["-A", assets]
subprocess.run(command, check=True)

config = os.path.join(test_classes, "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write(f"android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n"
            f"android_merged_assets={assets}\nandroid_custom_package={package}\n")
