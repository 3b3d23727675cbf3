#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, phase generate-sources).

Unpacks the AARs that maven-dependency-plugin listed, merges their manifests and assets into the
app's, makes R with Debian's aapt, and writes the test_config.properties that Robolectric reads.
Usage: android_build.py <project dir> <target dir>
"""
import os
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

ANDROID = "http://schemas.android.com/apk/res/android"
TOOLS = "http://schemas.android.com/tools"
NAME = "{%s}name" % ANDROID
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

project, target = sys.argv[1], sys.argv[2]
work = os.path.join(target, "android")


def listed(name):
    with open(os.path.join(work, name)) as fh:
        return [p for p in fh.read().strip().split(os.pathsep) if p]


def unpack(aar, classes):
    """Extracts one AAR beside the others and its classes into the given class folder."""
    out = os.path.join(work, "aars", os.path.basename(aar)[:-4])
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as zf:
        zf.extractall(out)
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if not os.path.isfile(jar):
            continue
        with zipfile.ZipFile(jar) as zf:
            for entry in zf.namelist():
                if entry.startswith("META-INF/") or entry.endswith("module-info.class") or entry.endswith("/"):
                    continue
                zf.extract(entry, classes)
    return out


def strip_tools(element):
    for node in element.iter():
        for key in [k for k in node.attrib if k.startswith("{%s}" % TOOLS)]:
            del node.attrib[key]


def merge_into(parent, child):
    """Adds child to parent, or merges its children into a same-named element already there."""
    for old in parent.findall(child.tag):
        if old.get(NAME) == child.get(NAME):
            for grandchild in child:
                merge_into(old, grandchild)
            return
    parent.append(child)


def merge_manifests(app_manifest, libraries, package):
    ET.register_namespace("android", ANDROID)
    ET.register_namespace("tools", TOOLS)
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    application = root.find("application")
    for lib in libraries:
        path = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.isfile(path):
            continue
        with open(path, encoding="utf-8") as fh:
            text = fh.read().replace("${applicationId}", package)
        lib_root = ET.fromstring(text)
        strip_tools(lib_root)
        for permission in lib_root.findall("uses-permission"):
            merge_into(root, permission)
        lib_application = lib_root.find("application")
        if lib_application is not None:
            for child in lib_application:
                merge_into(application, child)
    merged = os.path.join(work, "AndroidManifest.xml")
    tree.write(merged, encoding="utf-8", xml_declaration=True)
    return merged


def copy_assets(folders):
    out = os.path.join(work, "assets")
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    for folder in folders:
        if os.path.isdir(folder):
            shutil.copytree(folder, out, dirs_exist_ok=True)
    return out


def main():
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    main_aars = listed("aars.txt")
    test_aars = [a for a in listed("test-aars.txt") if a not in main_aars]
    libraries = [unpack(a, classes) for a in main_aars]
    for aar in test_aars:
        unpack(aar, test_classes)

    app_manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
    package = ET.parse(app_manifest).getroot().get("package")
    manifest = merge_manifests(app_manifest, libraries, package)
    assets = copy_assets([os.path.join(project, "src", "main", "assets")]
                         + [os.path.join(lib, "assets") for lib in libraries])

    # every library with resources gets its own R, with the same ids as the app's
    extra = []
    for lib in libraries:
        r_txt = os.path.join(lib, "R.txt")
        if os.path.isfile(r_txt) and os.path.getsize(r_txt) > 0:
            extra.append(ET.parse(os.path.join(lib, "AndroidManifest.xml")).getroot().get("package"))
    r_dir = os.path.join(work, "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    apk = os.path.join(work, "resources.ap_")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
               "-J", r_dir, "-F", apk, "-A", assets, "-S", os.path.join(project, "src", "main", "res")]
    for lib in libraries:
        if os.path.isdir(os.path.join(lib, "res")):
            command += ["-S", os.path.join(lib, "res")]
    if extra:
        command += ["--extra-packages", ":".join(sorted(set(extra)))]
    subprocess.run(command, check=True)

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as fh:
        fh.write("android_merged_manifest=%s\n" % manifest)
        fh.write("android_merged_assets=%s\n" % assets)
        fh.write("android_resource_apk=%s\n" % apk)
        fh.write("android_custom_package=%s\n" % package)


main()
