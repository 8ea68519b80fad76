#!/usr/bin/env python3
"""Copies the AARs' res/ folders into a form that Debian's aapt (of Android 10) reads.

aapt of that age knows no <id>/<macro> tags, no attributes newer than its framework-res.apk and no
attribute defined twice. Usage: libres.py FRAMEWORK_ATTRS_FILE OUT_DIR AAR_DIR...
Prints the res folders written, one a line.
"""
import os, re, shutil, sys

fw_attrs = set(open(sys.argv[1]).read().split())
out, aars = sys.argv[2], sys.argv[3:]
macros, defined = {}, {}
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
for d in aars:
    for root, _, files in os.walk(os.path.join(d, 'res')):
        for f in files:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                for n, v in MACRO.findall(open(os.path.join(root, f), encoding='utf-8').read()):
                    macros[n] = v.strip()

def unknown_android(name):
    return name.startswith('android:') and name[8:] not in fw_attrs

def fix(text, values):
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    # attributes of the framework that this aapt does not know
    text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                  lambda m: '' if m.group(1) not in fw_attrs and m.group(1) not in ('id',) and not m.group(1).startswith('xmlns') else m.group(0), text)
    if not values:
        return text.replace('"@id/', '"@+id/')
    text = MACRO.sub('', text)
    text = re.sub(r'<dimen\s+name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<attr\s+format="([^"]*)"\s+name="([^"]+)"', r'<attr name="\2" format="\1"', text)
    text = re.sub(r'<attr\s+name="(android:[A-Za-z0-9_]+)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<item\s+name="(android:[A-Za-z0-9_]+)"[^>]*?(/>|>.*?</item>)',
                  lambda m: '' if unknown_android(m.group(1)) else m.group(0), text, flags=re.S)
    text = re.sub(r'<attr\s+name="(android:[A-Za-z0-9_]+)"\s*/>',
                  lambda m: '' if unknown_android(m.group(1)) else m.group(0), text)

    def styleable(m):
        seen, body = set(), m.group(2)
        def one(a):
            if a.group(1) in seen:
                return ''
            seen.add(a.group(1))
            return a.group(0)
        body = re.sub(r'<attr\s+name="([^"]+)"[^>]*?(/>|>.*?</attr>)', one, body, flags=re.S)
        return m.group(1) + body + m.group(3)
    text = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', styleable, text, flags=re.S)

    def attr(m):  # an attribute defined by an earlier library with another format keeps the first
        name, fmt = m.group(1), m.group(2)
        if name.startswith('android:'):
            return m.group(0)
        if name in defined and defined[name] != fmt:
            return '<attr name="%s"/>' % name if m.group(0).endswith('/>') else ''
        defined.setdefault(name, fmt)
        return m.group(0)
    text = re.sub(r'<attr\s+name="([^"]+)"\s+format="([^"]*)"\s*(?:/>|>.*?</attr>)', attr, text, flags=re.S)
    return text

for d in aars:
    src = os.path.join(d, 'res')
    if not os.path.isdir(src) or not os.listdir(src):
        continue
    dst = os.path.join(out, os.path.basename(d.rstrip('/')), 'res')
    shutil.rmtree(dst, ignore_errors=True)
    for root, _, files in os.walk(src):
        rel = os.path.relpath(root, src)
        v = re.search(r'-v(\d+)', rel)
        if v and int(v.group(1)) > 29:  # newer than the framework that aapt is given
            continue
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            s, t = os.path.join(root, f), os.path.join(dst, rel, f)
            if f.endswith('.xml'):
                open(t, 'w', encoding='utf-8').write(fix(open(s, encoding='utf-8').read(), rel.startswith('values')))
            else:
                shutil.copyfile(s, t)
    print(dst)
