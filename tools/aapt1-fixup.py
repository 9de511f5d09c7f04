#!/usr/bin/env python3
"""Makes the libraries' res/ trees linkable by Debian's aapt (Android 10, the API 29 framework-res):
 1. <id name="x"/> becomes <item type="id" name="x"/>, the only form aapt 1 knows;
 2. <attr name="android:NEW"/> in a declare-styleable, where NEW is not an attr of the API 29
    framework (android:lStar, ...), becomes a local attr android_NEW, so R.styleable keeps its index;
 3. <item name="android:NEW"> in styles, and android:NEW="..." in layouts and drawables, are dropped;
 4. a framework attr redeclared with a format (<attr format=".." name="android:x"/>) loses the format;
 5. <macro name="m">value</macro> (aapt2 only) is removed and each @macro/m becomes its value;
 6. "@id/x" in layouts becomes "@+id/x" (aapt 1 takes no id before its declaration);
 7. a <dimen> given as a fraction (30%) becomes an <item type="dimen" format="fraction">;
 8. folders for API 30 and later (-v30 ... -v36) are removed: they name framework resources API 29 lacks.
usage: aapt1-fixup.py <aars dir>"""
import os, re, shutil, subprocess, sys
aars = sys.argv[1]
framework = os.environ.get('FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
fw = set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)', dump))
ANY = 'reference|string|integer|boolean|color|float|dimension|fraction'
changed = {}
macros = {}
for root, dirs, _ in os.walk(aars):
    for d in list(dirs):
        m = re.search(r'-v(\d+)$', d)
        if root.endswith('/res') and m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(root, d))
            dirs.remove(d)
for root, _, files in os.walk(aars):
    for f in files:
        if root.endswith('/values') and f.endswith('.xml'):
            s = open(os.path.join(root, f), encoding='utf-8').read()
            macros.update(re.findall(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', s))
for root, _, files in os.walk(aars):
    if '/res' not in root:
        continue
    for f in files:
        if not f.endswith('.xml'):
            continue
        p = os.path.join(root, f)
        s = open(p, encoding='utf-8').read()
        o = s
        s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)

        def attr(m):
            n = m.group(1)
            if n in fw:
                return m.group(0)
            changed.setdefault(n, set()).add(p)
            return f'<attr name="android_{n}" format="{ANY}"/>'

        def drop(m):
            n = m.group(1)
            if n in fw or n == 'id':
                return m.group(0)
            changed.setdefault(n, set()).add(p)
            return ''
        s = re.sub(r'<dimen\s+name="([^"]+)"\s*>([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        s = re.sub(r'<macro\s+name="[^"]+"\s*>[^<]*</macro>', '', s)
        s = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)).strip(), s)
        s = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:\w+)"\s*/>', r'<attr name="\1"/>', s)
        s = re.sub(r'<attr\s+name="(android:\w+)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', s)
        s = re.sub(r'<attr\s+name="android:(\w+)"\s*/>', attr, s)
        s = re.sub(r'<item\s+name="android:(\w+)"[^>]*>[^<]*</item>', drop, s)
        if '/values' not in root:
            s = s.replace('"@id/', '"@+id/')
            s = re.sub(r'\sandroid:(\w+)="[^"]*"', drop, s)
        if s != o:
            open(p, 'w', encoding='utf-8').write(s)
for n, ps in sorted(changed.items()):
    print(f"aapt1-fixup: android:{n} is not in the API 29 framework; rewritten in {len(ps)} file(s)")
