#!/usr/bin/env python3
"""Unpacks the AAR libraries and builds the resources with Debian's aapt.

- the classes of each AAR (classes.jar, libs/*.jar) go to target/classes, or to
  target/test-classes for the AARs that only the tests use;
- each library's res/ is copied to target/aar-res with the edits that aapt1 needs to read it;
- aapt writes R for the app and for every library package that has resources, and the
  resource package target/app.ap_ that Robolectric loads.
"""
import glob, hashlib, io, os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MAX_API = 29  # framework-res.apk of Debian's aapt
# Libraries whose resources need libraries of their own that the app does not use (Intercom's
# composer and flexbox): their classes are on the class path, their screens are never shown.
NO_RES = ("intercom-sdk-base",)


def unpack_classes(aar, dest):
    stamp = os.path.join(T, "unpacked", os.path.basename(aar) + "." + os.path.basename(dest))
    if os.path.exists(stamp):
        return
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(z.read(name))) as jar:
                    for entry in jar.namelist():
                        # classes, and the Kotlin module files through which kotlinc sees top-level
                        # functions (those that this Kotlin compiler can read)
                        if (entry.endswith(".kotlin_module") and readable_module(jar.read(entry))) or (
                                entry.endswith(".class") and not entry.startswith("META-INF/")):
                            jar.extract(entry, dest)
    os.makedirs(os.path.dirname(stamp), exist_ok=True)
    open(stamp, "w").close()


def readable_module(data):
    count = struct.unpack(">i", data[:4])[0]
    return struct.unpack(">" + "i" * count, data[4:4 + 4 * count])[:2] <= (2, 3)


def library_package(z):
    manifest = z.read("AndroidManifest.xml").decode("utf-8")
    return re.search(r'package="([^"]+)"', manifest).group(1)


def fix_values(text, macros):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'<font name="([^"]+)">([^<]*)</font>', r'<item type="font" name="\1">\2</item>', text)
    text = re.sub(r"<macro\s+name=\"[^\"]*\">[^<]*</macro>", "", text)
    text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable(m):
        body = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', m.group(0))
        body = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", body)
        return body.replace('name="android:lStar"', 'name="android_lStar"')
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
    text = re.sub(r'<item name="android:lStar">[^<]*</item>', "", text)
    return text


def copy_res(z, prefix, dest, ids):
    macros = {}
    for name in z.namelist():
        if name.startswith(prefix + "values") and name.endswith(".xml"):
            for m in re.finditer(r'<macro\s+name="([^"]+)">([^<]*)</macro>', z.read(name).decode("utf-8")):
                macros[m.group(1)] = m.group(2).strip()
    for name in z.namelist():
        if not name.startswith(prefix) or name.endswith("/"):
            continue
        rel = name[len(prefix):]
        folder = rel.split("/")[0]
        api = re.search(r"-v(\d+)(-|$)", folder)
        if api and int(api.group(1)) > MAX_API:
            continue
        data = z.read(name)
        if name.endswith(".xml"):
            text = data.decode("utf-8")
            if folder.startswith("values"):
                text = fix_values(text, macros)
            else:
                text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
                text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
                ids.update(re.findall(r'"@id/([\w.]+)"', text))
            data = text.encode("utf-8")
        out = os.path.join(dest, rel)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, "wb") as fh:
            fh.write(data)


def compile_library_r(gen):
    """The libraries' R classes are large and change only with the resources: they are compiled
    here, once for each set of resources, and only the app's own R stays for the compilers."""
    sources = sorted(p for p in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True)
                     if not p.endswith(os.path.join("com", "bellalor", "android", "R.java")))
    digest = hashlib.sha1()
    for path in sources:
        with open(path, "rb") as fh:
            digest.update(fh.read())
    stamp = os.path.join(T, "unpacked", "library-r." + digest.hexdigest())
    if not os.path.exists(stamp):
        subprocess.run(["javac", "-J-Xmx4g", "-nowarn", "-d", os.path.join(T, "classes")] + sources, check=True)
        open(stamp, "w").close()
    for path in sources:
        os.remove(path)


def write_test_config():
    """Robolectric finds the built resources and the manifest through this file."""
    folder = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as fh:
        fh.write(f"android_resource_apk={os.path.join(T, 'app.ap_')}\n"
                 f"android_merged_manifest={os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')}\n"
                 "android_custom_package=com.bellalor.android\n")


def main():
    main_aars = sorted(glob.glob(os.path.join(T, "aars", "main", "*.aar")))
    names = {os.path.basename(a) for a in main_aars}
    test_aars = [a for a in sorted(glob.glob(os.path.join(T, "aars", "test", "*.aar")))
                 if os.path.basename(a) not in names]
    for aar in main_aars:
        unpack_classes(aar, os.path.join(T, "classes"))
    for aar in test_aars:
        unpack_classes(aar, os.path.join(T, "test-classes"))

    res_root = os.path.join(T, "aar-res")
    shutil.rmtree(res_root, ignore_errors=True)
    res_dirs, packages, ids = [], [], set()
    for aar in main_aars:
        with zipfile.ZipFile(aar) as z:
            has_res = any(n.startswith("res/") and not n.endswith("/") for n in z.namelist())
            r_txt = z.read("R.txt").strip() if "R.txt" in z.namelist() else b""
            skip = os.path.basename(aar).startswith(NO_RES)
            if has_res and not skip:
                dest = os.path.join(res_root, os.path.basename(aar)[:-4])
                copy_res(z, "res/", dest, ids)
                res_dirs.append(dest)
            if r_txt and not skip:
                package = library_package(z)
                if package not in packages and package != "com.bellalor.android":
                    packages.append(package)
    ids_dir = os.path.join(res_root, "declared-ids", "values")
    os.makedirs(ids_dir)
    with open(os.path.join(ids_dir, "ids.xml"), "w") as fh:
        # android:lStar (API 34) as a local attribute, so that core's ColorStateListItem_android_lStar exists
        fh.write("<resources>\n  <attr name=\"android_lStar\" format=\"float\"/>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + "</resources>\n")
    res_dirs.append(os.path.dirname(ids_dir))

    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "-J", gen, "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-F", os.path.join(T, "app.ap_")]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    for folder in [os.path.join(ROOT, "src", "main", "res")] + res_dirs:
        cmd += ["-S", folder]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)
    # the code holds anim numbers at type 01, which aapt1 gives to no type but attr
    subprocess.run([sys.executable, os.path.join(ROOT, "tools", "move_anim_type.py"),
                    os.path.join(T, "app.ap_"), gen], check=True, stdout=subprocess.DEVNULL)
    compile_library_r(gen)
    write_test_config()
    print(f"resources: {len(res_dirs) - 1} libraries, R for {len(packages) + 1} packages")


if __name__ == "__main__":
    main()
