#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for here.

  unpack <aar-dir> <classes-out> <res-out>
      For each .aar: its classes.jar (and libs/*.jar) go into <classes-out>, its res/ into
      <res-out>/<name>/, and its manifest package into <res-out>/packages.txt.
  apklib <apklib> <out-dir>
      Unpacks an apklib (sources, res/, manifest) into <out-dir>, notes its package in
      <out-dir>/package.txt and writes its R (non-constant ids) to <out-dir>/gen.
  aapt <module-dir> <package> <extra-packages|-> [extra-res-dir ...]
      Runs Debian's aapt on the module's manifest and res/ with every unpacked AAR's res/ and the
      given apklib dirs, writes R classes (the module's package, the colon-separated extra
      packages and every AAR/apklib package) to target/generated-sources/r and the resource apk
      to target/resources.ap_.
"""
import io
import os
import re
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unzip_jar(data, out):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            if entry.is_dir() or entry.filename.startswith("META-INF/"):
                continue
            target = os.path.join(out, entry.filename)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as f:
                f.write(jar.read(entry))


def unpack(aar_dir, classes_out, res_out):
    os.makedirs(classes_out, exist_ok=True)
    os.makedirs(res_out, exist_ok=True)
    packages = []
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith(".aar"):
            continue
        base = name[:-4]
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            for entry in aar.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    unzip_jar(aar.read(entry), classes_out)
                elif entry.startswith("res/") and not entry.endswith("/"):
                    target = os.path.join(res_out, base, entry)
                    os.makedirs(os.path.dirname(target), exist_ok=True)
                    with open(target, "wb") as f:
                        f.write(aar.read(entry))
                elif entry == "AndroidManifest.xml":
                    m = re.search(r'package="([^"]+)"', aar.read(entry).decode("utf-8", "replace"))
                    if m:
                        packages.append(m.group(1))
    with open(os.path.join(res_out, "packages.txt"), "w") as f:
        f.write("\n".join(sorted(set(packages))) + "\n")


def apklib(path, out):
    with zipfile.ZipFile(path) as lib:
        lib.extractall(out)
    with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
        package = re.search(r'package="([^"]+)"', f.read()).group(1)
    with open(os.path.join(out, "package.txt"), "w") as f:
        f.write(package + "\n")
    gen = os.path.join(out, "gen")
    os.makedirs(gen, exist_ok=True)
    subprocess.run(["aapt", "package", "-f", "-m", "--non-constant-id", "-J", gen,
                    "-M", os.path.join(out, "AndroidManifest.xml"), "-S", os.path.join(out, "res"),
                    "-I", FRAMEWORK], check=True)


def aapt(module, package, extra_packages, extra_res):
    target = os.path.join(module, os.environ.get("ANDROID_BUILD_OUT", "target"))
    gen = os.path.join(target, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    aar_res = os.path.join(module, "..", "android-libs", "target", "aar-res")
    res_dirs = [os.path.join(module, "src", "main", "res")]
    extras = [p for p in extra_packages.split(":") if p and p != "-"]
    for d in extra_res:
        res_dirs.append(os.path.join(d, "res"))
        with open(os.path.join(d, "package.txt")) as f:
            extras.append(f.read().strip())
    for name in sorted(os.listdir(aar_res)):
        res = os.path.join(aar_res, name, "res")
        if os.path.isdir(res):
            res_dirs.append(res)
    with open(os.path.join(aar_res, "packages.txt")) as f:
        extras += [p for p in f.read().split() if p != package]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen,
           "-M", os.path.join(module, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "--custom-package", package,
           "--extra-packages", ":".join(extras),
           "-F", os.path.join(target, "resources.ap_")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(module, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)


if __name__ == "__main__":
    if sys.argv[1] == "unpack":
        unpack(*sys.argv[2:5])
    elif sys.argv[1] == "apklib":
        apklib(sys.argv[2], sys.argv[3])
    elif sys.argv[1] == "aapt":
        aapt(sys.argv[2], sys.argv[3], sys.argv[4], sys.argv[5:])
    else:
        sys.exit("unknown step " + sys.argv[1])
