#!/usr/bin/env python3
"""Build steps Maven has no plugin for.

  prepare.py unpack TARGET   (libs module) unpack each AAR in TARGET/aars: classes.jar and libs/*.jar into
                             TARGET/classes; res/, R.txt and AndroidManifest.xml into TARGET/aar/NAME.
  prepare.py app TARGET      (app module) stage the sources that are not on build/excluded.txt into TARGET/src;
                             stage res/ of the app and of each AAR with the fixes Debian's aapt (v1) needs; run aapt
                             for R (com.prirero.givdemo15 and com.prirero.android) and the resource package that
                             Robolectric loads (with src/main/assets); give each library package an R whose classes extend the app's;
                             merge the libraries' manifests into the app's (TARGET/merged/AndroidManifest.xml): the
                             resource package carries it, and Robolectric reads the app's components from there.
"""
import glob, io, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(HERE)
APP_PACKAGE = 'com.prirero.givdemo15'
EXTRA_PACKAGES = ['com.prirero.android']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
LSTAR = 0x0101064e  # android.R.attr.lStar (API 31), unknown to aapt v1


def unpack(target):
    classes = os.path.join(target, 'classes')
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(target, 'aar', name)
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    with zipfile.ZipFile(io.BytesIO(z.read(entry))) as jar:
                        for member in jar.namelist():
                            if member.endswith('/') or member == 'module-info.class' or re.match(
                                    r'META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$', member):
                                continue
                            jar.extract(member, classes)
                elif entry.startswith('res/') or entry in ('R.txt', 'AndroidManifest.xml'):
                    z.extract(entry, out)
    for cls in glob.glob(os.path.join(classes, '**', '*.class'), recursive=True):
        jetify(cls)


# Old support-library names still used by served AARs built before AndroidX, and their AndroidX names
# (what the Android Gradle plugin's jetifier does).
SUPPORT_TO_ANDROIDX = {
    b'android/support/v4/view/MotionEventCompat': b'androidx/core/view/MotionEventCompat',
    b'android/support/v4/view/ViewConfigurationCompat': b'androidx/core/view/ViewConfigurationCompat',
    b'android/support/v4/view/PagerAdapter': b'androidx/viewpager/widget/PagerAdapter',
    b'android/support/v4/view/ViewPager': b'androidx/viewpager/widget/ViewPager',
}


def jetify(path):
    data = open(path, 'rb').read()
    if b'android/support/v4/view/' not in data:
        return
    count = int.from_bytes(data[8:10], 'big')
    out, i, n = [data[:10]], 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while n < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], 'big')
            text = data[i + 3:i + 3 + length]
            for old, new in SUPPORT_TO_ANDROIDX.items():
                text = re.sub(re.escape(old) + rb'(?=[;$]|$)', new, text)
            out.append(bytes([1]) + len(text).to_bytes(2, 'big') + text)
            i += 3 + length
        else:
            out.append(data[i:i + 1 + sizes[tag]])
            i += 1 + sizes[tag]
        n += 2 if tag in (5, 6) else 1
    open(path, 'wb').write(b''.join(out) + data[i:])


def stage_sources(target):
    excluded = set()
    with open(os.path.join(HERE, 'excluded.txt')) as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                excluded.add(line)
    src = os.path.join(target, 'src')
    shutil.rmtree(src, ignore_errors=True)
    for base in (os.path.join(ROOT, 'src', 'main', 'java'), os.path.join(ROOT, 'stubs')):
        for dirpath, dirs, files in os.walk(base):
            if dirpath == os.path.join(ROOT, 'stubs'):
                dirs[:] = [d for d in dirs if d != 'server']  # the stand-in backend is test code
            for name in files:
                if not name.endswith(('.kt', '.java')):
                    continue
                path = os.path.join(dirpath, name)
                rel = os.path.relpath(path, base)
                if base.endswith('java') and rel in excluded:
                    continue
                dest = os.path.join(src, rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(path, dest)


def too_new(folder):
    m = re.search(r'-v(\d+)$', folder)
    return m is not None and int(m.group(1)) > 29


def fix_values(text):
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'<attr (format="[^"]*" )?name="android:([^"]+)"( format="[^"]*")?', r'<attr name="android:\2"', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
    return text, macros


def stage_res(res_dirs, stage):
    """Copy each res dir into stage with aapt v1's fixes; returns the staged dirs in order."""
    shutil.rmtree(stage, ignore_errors=True)
    staged, macros = [], {}
    for i, res in enumerate(res_dirs):
        out = os.path.join(stage, '%03d' % i)
        for folder in sorted(os.listdir(res)):
            if too_new(folder):
                continue
            dest_folder = re.sub(r'^navigation', 'xml', folder)
            for name in sorted(os.listdir(os.path.join(res, folder))):
                path = os.path.join(res, folder, name)
                dest = os.path.join(out, dest_folder, name)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                if not name.endswith('.xml'):
                    shutil.copyfile(path, dest)
                    continue
                text = open(path, encoding='utf-8').read()
                if folder.startswith('values'):
                    text, found = fix_values(text)
                    macros.update(found)
                else:
                    text = text.replace('@id/', '@+id/').replace('@navigation/', '@xml/')
                    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
                open(dest, 'w', encoding='utf-8').write(text)
        staged.append(out)
    for dirpath, _, files in os.walk(stage):
        for name in files:
            path = os.path.join(dirpath, name)
            if name.endswith('.xml') and macros:
                text = open(path, encoding='utf-8').read()
                new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
                if new != text:
                    open(path, 'w', encoding='utf-8').write(new)
    return staged


def library_packages(aar_root):
    packages = {}
    for manifest in glob.glob(os.path.join(aar_root, '*', 'AndroidManifest.xml')):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
        if m:
            packages[m.group(1)] = os.path.dirname(manifest)
    return packages


def lstar_styleables(aar_root):
    names = set()
    for rtxt in glob.glob(os.path.join(aar_root, '*', 'R.txt')):
        for line in open(rtxt, encoding='utf-8'):
            m = re.match(r'int styleable (\w+)_android_lStar ', line)
            if m:
                names.add(m.group(1))
    return names


def fix_r(java, lstar_names, xml_ids):
    """Non-final nested classes, android:lStar put back into its styleables, and R.navigation."""
    java = re.sub(r'public static final class (\w+)', r'public static class \1', java)
    for name in sorted(lstar_names):
        m = re.search(r'(public static final int\[\] %s = \{)([^}]*)\};' % name, java)
        if not m:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        ids.append(LSTAR)
        ids.sort()
        body = ', '.join('0x%08x' % x for x in ids)
        java = java[:m.start()] + m.group(1) + body + '\n    };' + java[m.end():]
        pos = ids.index(LSTAR)
        def shift(mm):
            index = int(mm.group(2))
            return '%s = %d;' % (mm.group(1), index + 1 if index >= pos else index)
        java = re.sub(r'(public static final int %s_\w+) = (\d+);' % name, shift, java)
        anchor = 'public static final int %s_android_alpha' % name
        entry = '        public static final int %s_android_lStar = %d;\n' % (name, pos)
        i = java.find(anchor)
        java = java[:java.rfind('\n', 0, i) + 1] + entry + java[java.rfind('\n', 0, i) + 1:]
    nav = ''.join('        public static final int %s = %s;\n' % (n, v) for n, v in xml_ids)
    java = java.rstrip()[:-1] + '    public static class navigation {\n' + nav + '    }\n}\n'
    return java


ANDROID = '{http://schemas.android.com/apk/res/android}'
TOOLS = '{http://schemas.android.com/tools}'
COMPONENTS = ('activity', 'activity-alias', 'service', 'receiver', 'provider')


def merge_manifest(manifest, aar_root, out):
    """The app's manifest with each library's permissions and application entries (components, providers, meta-data)
    merged in, as the Android manifest merger does for what Robolectric reads: entries of one name are one entry
    (the app's attributes win, children are merged the same way), tools:node="remove" drops an entry, tools attributes
    go, relative class names get the library's package and ${applicationId} is filled."""
    ET.register_namespace('android', ANDROID[1:-1])
    tree = ET.parse(manifest)
    root, app = tree.getroot(), tree.getroot().find('application')

    def merge_into(parent, element):
        name = element.get(ANDROID + 'name')
        same = [c for c in parent if c.tag == element.tag and name is not None and c.get(ANDROID + 'name') == name]
        if element.get(TOOLS + 'node') == 'remove':
            for c in same:
                parent.remove(c)
            return
        if not same:
            if name is None and any(ET.tostring(c) == ET.tostring(element) for c in parent if c.tag == element.tag):
                return
            same = [ET.SubElement(parent, element.tag)]
        for k, v in element.attrib.items():
            same[0].attrib.setdefault(k, v)
        for child in element:
            merge_into(same[0], child)

    for path in sorted(glob.glob(os.path.join(aar_root, '*', 'AndroidManifest.xml'))):
        lib = ET.parse(path).getroot()
        package = lib.get('package')
        for element in lib.iter():
            if element.tag in COMPONENTS and element.get(ANDROID + 'name'):
                name = element.get(ANDROID + 'name')
                if name.startswith('.') or '.' not in name:
                    element.set(ANDROID + 'name', package + ('' if name.startswith('.') else '.') + name)
        for element in lib:
            if element.tag in ('permission', 'uses-permission'):
                merge_into(root, element)
            elif element.tag == 'application':
                for k, v in element.attrib.items():
                    app.attrib.setdefault(k, v)
                for child in element:
                    merge_into(app, child)
    for element in list(root)[list(root).index(app) + 1:]:  # permissions stand before the application
        root.remove(element)
        root.insert(list(root).index(app), element)
    for element in root.iter():
        for k in [k for k in element.attrib if k.startswith(TOOLS)]:
            del element.attrib[k]
        for k, v in element.attrib.items():
            element.set(k, v.replace('${applicationId}', APP_PACKAGE))
    ET.indent(tree)
    os.makedirs(os.path.dirname(out), exist_ok=True)
    tree.write(out, encoding='utf-8', xml_declaration=True)


def app(target):
    stage_sources(target)
    libs_target = os.path.join(HERE, 'libs', 'target')
    aar_root = os.path.join(libs_target, 'aar')
    lib_res = [d for d in sorted(glob.glob(os.path.join(aar_root, '*', 'res'))) if os.listdir(d)]
    app_res = os.path.join(ROOT, 'src', 'main', 'res')
    staged = stage_res([app_res] + lib_res, os.path.join(target, 'res-stage'))
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    apk = os.path.join(target, 'resources.ap_')
    merged = os.path.join(target, 'merged', 'AndroidManifest.xml')
    merge_manifest(manifest, aar_root, merged)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', merged,
           '-I', FRAMEWORK, '-J', gen, '-F', apk, '--extra-packages', ':'.join(EXTRA_PACKAGES)]
    for d in staged:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True, stdout=subprocess.DEVNULL)
    nav_names = [os.path.basename(p)[:-4] for p in glob.glob(os.path.join(app_res, 'navigation', '*.xml'))]
    lstar_names = lstar_styleables(aar_root)
    app_r = None
    for package in [APP_PACKAGE] + EXTRA_PACKAGES:
        path = os.path.join(gen, *package.split('.'), 'R.java')
        java = open(path, encoding='utf-8').read()
        xml_class = java[java.index('public static final class xml {'):]
        xml_ids = [(n, re.search(r'public static final int %s=(0x[0-9a-f]+);' % n, xml_class).group(1)) for n in nav_names]
        java = fix_r(java, lstar_names, xml_ids)
        open(path, 'w', encoding='utf-8').write(java)
        if package == APP_PACKAGE:
            app_r = java
    kinds = re.findall(r'public static class (\w+) \{', app_r)
    for package in library_packages(aar_root):
        if package in [APP_PACKAGE] + EXTRA_PACKAGES:
            continue
        body = ''.join('    public static class %s extends %s.R.%s {}\n' % (k, APP_PACKAGE, k) for k in kinds)
        path = os.path.join(gen, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'w').write('package %s;\n\npublic final class R {\n%s}\n' % (package, body))
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (merged, apk, APP_PACKAGE))


if __name__ == '__main__':
    {'unpack': unpack, 'app': app}[sys.argv[1]](sys.argv[2])
