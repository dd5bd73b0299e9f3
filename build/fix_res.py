"""aapt 1 and Debian's framework-res (API 29) against newer library resources.

fix_res.py values DIR: makes a library's res/values readable: an <attr> named a second time
inside one <declare-styleable> is dropped (the first stays), a framework attribute loses the
format it may not restate, <id name=".."/> is written as an item, and framework attributes newer
than framework-res leave their styleables (NEWER).
fix_res.py r DIR: puts those attributes back into the generated R classes' styleables, at their
sorted place, with their index fields, as a newer aapt would have written them."""
import os, re, sys

NEWER = {'lStar': 0x01010647}


def fix_values(folder):
    for name in os.listdir(folder):
        path = os.path.join(folder, name)
        text = open(path, encoding='utf-8').read()

        def dedup(match):
            seen = set()

            def keep(attr):
                if attr.group(1).startswith('android:') and attr.group(1)[8:] in NEWER:
                    return '<!-- newer %s -->' % attr.group(1)
                if attr.group(1) in seen:
                    return ''
                seen.add(attr.group(1))
                return attr.group(0)
            return re.sub(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', keep, match.group(0), flags=re.S)
        new = re.sub(r'<declare-styleable.*?</declare-styleable>', dedup, text, flags=re.S)
        new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"/>', r'<attr name="\1"/>', new)
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


def newer_attrs(library_values):
    """{styleable: [attr names]} of the NEWER framework attributes the libraries declare."""
    found = {}
    for root, _, files in os.walk(library_values):
        for name in files:
            if root.endswith('/res/values') and name.endswith('.xml'):
                text = open(os.path.join(root, name), encoding='utf-8').read()
                for styleable, body in re.findall(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', text, re.S):
                    for attr in re.findall(r'<!-- newer android:(\w+) -->', body):
                        found.setdefault(styleable, set()).add(attr)
    return found


def fix_r(folder, found):
    for root, _, files in os.walk(folder):
        for name in files:
            if name != 'R.java':
                continue
            path = os.path.join(root, name)
            text = open(path, encoding='utf-8').read()
            for styleable, attrs in found.items():
                m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % styleable, text)
                if not m:
                    continue
                ids = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
                new_ids = sorted(ids + [NEWER[a] for a in attrs])
                moved = {ids.index(v): new_ids.index(v) for v in ids}
                body = ', '.join('0x%08x' % v for v in new_ids)
                text = text.replace(m.group(0), 'public static final int[] %s = {\n            %s\n        };' % (styleable, body))
                text = re.sub(r'(public static final int %s_\w+ = )(\d+);' % styleable,
                              lambda f: f.group(1) + str(moved[int(f.group(2))]) + ';', text)
                extra = ''.join('        public static final int %s_android_%s = %d;\n' % (styleable, a, new_ids.index(NEWER[a])) for a in attrs)
                text = text.replace('public static final int[] %s = {' % styleable, extra.lstrip() + '        public static final int[] %s = {' % styleable, 1)
            open(path, 'w', encoding='utf-8').write(text)


if sys.argv[1] == 'values':
    fix_values(sys.argv[2])
else:
    fix_r(sys.argv[2], newer_attrs(sys.argv[3]))
