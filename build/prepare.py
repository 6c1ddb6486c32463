#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Stages src/main/java less the patterns of build-excludes.txt into target/staged-src.
2. Extracts the classes of each AAR (copied by maven-dependency-plugin into target/aars)
   into target/classes, and its resources, rewritten for Debian's aapt (v1), into
   target/lib-res.
3. Runs aapt: R.java into target/generated-sources/r, resources apk target/resources.ap_.
4. Writes an R class per library package that extends the app's R, so library code
   reads the same ids.
5. Writes Robolectric's test_config.properties.
"""
import fnmatch
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
APP_PACKAGE = "musicplayer.mp3player.playmusic"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "http://schemas.android.com/apk/res/android"
for prefix, uri in (("android", ANDROID_NS), ("app", "http://schemas.android.com/apk/res-auto"),
                    ("tools", "http://schemas.android.com/tools"),
                    ("aapt", "http://schemas.android.com/aapt"),
                    ("xliff", "urn:oasis:names:tc:xliff:document:1.2")):
    ET.register_namespace(prefix, uri)


def read_excludes():
    path = os.path.join(ROOT, "build-excludes.txt")
    patterns = []
    if os.path.exists(path):
        for line in open(path, encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if line:
                patterns.append(line)
    return patterns


def pattern_regex(pattern):
    """Ant-style pattern: ** any folders, * any name part; a folder name alone means all below it."""
    if pattern.endswith("/"):
        pattern += "**"
    out = ""
    i = 0
    while i < len(pattern):
        if pattern.startswith("**/", i):
            out += "(?:.*/)?"
            i += 3
        elif pattern.startswith("**", i):
            out += ".*"
            i += 2
        elif pattern[i] == "*":
            out += "[^/]*"
            i += 1
        elif pattern[i] == "?":
            out += "[^/]"
            i += 1
        else:
            out += re.escape(pattern[i])
            i += 1
    return re.compile(out + "$")


def stage_sources():
    src = os.path.join(ROOT, "src", "main", "java")
    dst = os.path.join(TARGET, "staged-src")
    regexes = [pattern_regex(p) for p in read_excludes()]
    wanted = set()
    for folder, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(folder, name), src).replace(os.sep, "/")
            if not any(r.match(rel) for r in regexes):
                wanted.add(rel)
    if os.path.isdir(dst):
        for folder, _, files in os.walk(dst):
            for name in files:
                rel = os.path.relpath(os.path.join(folder, name), dst).replace(os.sep, "/")
                if rel not in wanted:
                    os.remove(os.path.join(folder, name))
    for rel in wanted:
        s, d = os.path.join(src, rel), os.path.join(dst, rel)
        if not os.path.exists(d) or os.path.getmtime(d) != os.path.getmtime(s):
            os.makedirs(os.path.dirname(d), exist_ok=True)
            shutil.copy2(s, d)
    print(f"prepare: {len(wanted)} source files staged")


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/([A-Za-z_0-9]+)", out))


def version_qualifier(folder):
    m = re.search(r"-v(\d+)(?:-|$)", folder)
    return int(m.group(1)) if m else 0


class LibRes:
    """Rewrites library resources written for aapt2 and newer frameworks for aapt v1."""

    def __init__(self, attrs):
        self.attrs = attrs
        self.local_attrs = set()
        self.macros = {}
        self.fractions = set()

    def android_attr(self, name):
        return name.startswith("android:") or name.startswith("{%s}" % ANDROID_NS)

    def attr_short(self, name):
        return name.split("}", 1)[1] if name.startswith("{") else name.split(":", 1)[1]

    def collect_macros(self, res_dir):
        for folder in os.listdir(res_dir):
            if not folder.startswith("values"):
                continue
            for name in os.listdir(os.path.join(res_dir, folder)):
                try:
                    root = ET.parse(os.path.join(res_dir, folder, name)).getroot()
                except ET.ParseError:
                    continue
                for macro in root.findall("macro"):
                    self.macros[macro.get("name")] = (macro.text or "").strip()
                for dimen in root.findall("dimen"):
                    if (dimen.text or "").strip().endswith("%"):
                        self.fractions.add(dimen.get("name"))

    def inline(self, text):
        if text and "@macro/" in text:
            text = re.sub(r"@macro/([A-Za-z_0-9.]+)", lambda m: self.macros.get(m.group(1), m.group(0)), text)
        if text and text.strip().startswith("@dimen/") and text.strip()[7:] in self.fractions:
            text = "@fraction/" + text.strip()[7:]
        return text

    def values(self, root):
        for child in list(root):
            tag = child.tag
            if tag in ("macro", "public", "overlayable", "staging-public-group", "public-group",
                       "staging-public-group-final"):
                root.remove(child)
            elif tag == "id":
                child.tag = "item"
                child.set("type", "id")
                child.text = None
            elif tag == "dimen" and child.text and child.text.strip().endswith("%"):
                child.tag = "item"
                child.set("type", "fraction")
            elif tag == "attr" and self.android_attr(child.get("name", "")):
                if self.attr_short(child.get("name")) not in self.attrs:
                    root.remove(child)
            elif tag == "declare-styleable":
                seen = set()
                for attr in list(child):
                    name = attr.get("name", "")
                    if name in seen:
                        child.remove(attr)
                        continue
                    seen.add(name)
                    if self.android_attr(name):
                        attr.attrib.pop("format", None)
                        short = self.attr_short(name)
                        if short not in self.attrs:
                            attr.set("name", "android_" + short)
                            self.local_attrs.add("android_" + short)
            elif tag == "style":
                for item in list(child):
                    name = item.get("name", "")
                    if self.android_attr(name) and self.attr_short(name) not in self.attrs:
                        child.remove(item)
            for el in child.iter():
                el.text = self.inline(el.text)

    def other(self, root):
        for el in root.iter():
            for key in list(el.attrib):
                if key.startswith("{%s}" % ANDROID_NS) and self.attr_short(key) not in self.attrs:
                    del el.attrib[key]
                    continue
                value = self.inline(el.attrib[key])
                if value.startswith("@id/"):
                    value = "@+id/" + value[4:]
                el.attrib[key] = value

    def rewrite(self, src_res, dst_res):
        for folder in sorted(os.listdir(src_res)):
            if version_qualifier(folder) >= 30:
                continue
            os.makedirs(os.path.join(dst_res, folder), exist_ok=True)
            for name in os.listdir(os.path.join(src_res, folder)):
                s, d = os.path.join(src_res, folder, name), os.path.join(dst_res, folder, name)
                if not name.endswith(".xml"):
                    shutil.copyfile(s, d)
                    continue
                tree = ET.parse(s)
                if folder.startswith("values"):
                    self.values(tree.getroot())
                else:
                    self.other(tree.getroot())
                tree.write(d, encoding="utf-8", xml_declaration=True)

    def write_local_attrs(self, dst_res):
        os.makedirs(os.path.join(dst_res, "values"), exist_ok=True)
        with open(os.path.join(dst_res, "values", "android_attrs.xml"), "w") as f:
            f.write("<resources>\n")
            for name in sorted(self.local_attrs):
                f.write(f'  <attr name="{name}" format="reference|string|color|dimension|boolean|integer|float|fraction"/>\n')
            f.write("</resources>\n")


def unpack_aars():
    aar_dir = os.path.join(TARGET, "aars")
    classes = os.path.join(TARGET, "classes")
    lib_res = os.path.join(TARGET, "lib-res")
    aars = sorted(f for f in os.listdir(aar_dir) if f.endswith(".aar")) if os.path.isdir(aar_dir) else []
    stamp = hashlib.sha1(("kotlin_module\n" + "\n".join(aars)).encode()).hexdigest()
    stamp_file = os.path.join(TARGET, "aars.stamp")
    packages = {}
    res_dirs = []
    fresh = not (os.path.exists(stamp_file) and open(stamp_file).read() == stamp)
    if fresh and os.path.isdir(lib_res):
        shutil.rmtree(lib_res)
    rewriter = LibRes(framework_attrs()) if fresh else None
    sources = []
    for aar in aars:
        with zipfile.ZipFile(os.path.join(aar_dir, aar)) as z:
            manifest = z.read("AndroidManifest.xml").decode("utf-8") if "AndroidManifest.xml" in z.namelist() else ""
            m = re.search(r'package="([^"]+)"', manifest)
            has_res = any(n.startswith("res/") and not n.endswith("/") for n in z.namelist())
            if m and has_res:
                packages[m.group(1)] = aar
            if not fresh:
                continue
            base = aar[:-4]
            tmp = os.path.join(TARGET, "aar-unpacked", base)
            if os.path.isdir(tmp):
                shutil.rmtree(tmp)
            z.extractall(tmp)
        for jar in [os.path.join(tmp, "classes.jar")] + [os.path.join(tmp, "libs", j) for j in
                                                          (os.listdir(os.path.join(tmp, "libs")) if os.path.isdir(os.path.join(tmp, "libs")) else [])]:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as jz:
                    for entry in jz.namelist():
                        # Kotlin needs each library's META-INF/*.kotlin_module to find its
                        # top-level functions (core-ktx edit, bundleOf, ...).
                        if (entry.endswith(".class") and not entry.startswith("META-INF/")) or \
                                (entry.startswith("META-INF/") and entry.endswith(".kotlin_module")):
                            out = os.path.join(classes, entry)
                            if not os.path.exists(out):
                                os.makedirs(os.path.dirname(out), exist_ok=True)
                                with open(out, "wb") as f:
                                    f.write(jz.read(entry))
        if os.path.isdir(os.path.join(tmp, "res")) and os.listdir(os.path.join(tmp, "res")):
            rewriter.collect_macros(os.path.join(tmp, "res"))
            sources.append((os.path.join(tmp, "res"), os.path.join(lib_res, base)))
    if fresh:
        for s, d in sources:
            rewriter.rewrite(s, d)
        rewriter.write_local_attrs(os.path.join(lib_res, "_android_attrs"))
        with open(stamp_file, "w") as f:
            f.write(stamp)
    res_dirs = sorted(os.path.join(lib_res, d) for d in os.listdir(lib_res)) if os.path.isdir(lib_res) else []
    return packages, res_dirs


def run_aapt(res_dirs):
    gen = os.path.join(TARGET, "generated-sources", "r")
    if os.path.isdir(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(ROOT, "src", "main", "res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", gen, "-F", os.path.join(TARGET, "resources.ap_")]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("prepare: aapt failed")
    return gen


def write_r_classes(gen, packages):
    app_r = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    text = open(app_r, encoding="utf-8").read()
    text = text.replace("public static final class", "public static class")
    open(app_r, "w", encoding="utf-8").write(text)
    kinds = re.findall(r"public static class (\w+) \{", text)
    for package in packages:
        if package == APP_PACKAGE:
            continue
        path = os.path.join(gen, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w", encoding="utf-8") as f:
            f.write(f"package {package};\n\npublic final class R {{\n")
            for kind in kinds:
                f.write(f"  public static final class {kind} extends {APP_PACKAGE}.R.{kind} {{}}\n")
            f.write("}\n")


def write_test_config():
    folder = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')}\n")
        f.write(f"android_resource_apk={os.path.join(TARGET, 'resources.ap_')}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


def main():
    os.makedirs(TARGET, exist_ok=True)
    stage_sources()
    packages, res_dirs = unpack_aars()
    gen = run_aapt(res_dirs)
    write_r_classes(gen, packages)
    write_test_config()


if __name__ == "__main__":
    main()
