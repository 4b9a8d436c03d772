#!/usr/bin/env python3
"""Writes the data-binding layouts that the binding classes expect, and the id pins they need.

The tree has the data-binding compiler's output (com/galnera/hlife/databinding/*Binding*.java and
DataBinderMapperImpl.java) but not the layouts. For each XBindingImpl this reads: the layout name
(from the mapper's "layout/<name>_0" tags), the views it maps (slot, type), which slots are found
by id (sViewsWithIds, raw numbers or R.id names), which by tag ("binding_N"), the included
layouts, and the field names of XBinding's constructor. A layout holding "<!-- kept:" was
edited by hand after generation and is left as it is. It writes src/main/res/layout/<name>.xml
in its plainest working form: the root view (tag "layout/<name>_0") and every mapped view under
it, and tools/pinned-ids.txt, which pins each raw view id of the compiled app by a name taken from
its binding field (android-res.sh turns the pins into public.xml). Run it from the project root
after a binding class changes.
"""
import glob, os, re, sys

SRC = ["src/main/java", "src/pending/java"]
PKG = "com/galnera/hlife/databinding"
SINGLE_CHILD = {"android.widget.ScrollView", "androidx.core.widget.NestedScrollView",
                "android.widget.HorizontalScrollView", "com.scwang.smart.refresh.layout.SmartRefreshLayout"}
NO_CHILDREN = {"androidx.viewpager2.widget.ViewPager2", "androidx.recyclerview.widget.RecyclerView"}


def find(rel):
    for s in SRC:
        p = os.path.join(s, rel)
        if os.path.exists(p):
            return p
    return None


def snake(name):
    name = re.sub(r"^m(?=[A-Z])", "", name)
    return re.sub(r"(?<=[a-z0-9])(?=[A-Z])", "_", name).lower()


def resolve(simple, imports):
    if "." in simple:
        return simple
    for imp in imports:
        if imp.endswith("." + simple):
            return imp
    if simple in ("View", "ViewGroup", "ViewStub"):
        return "android.view." + simple
    return "android.widget." + simple


def layouts_from_mapper():
    text = open(find("com/galnera/hlife/DataBinderMapperImpl.java")).read()
    return {cls: name for name, cls in re.findall(
        r'"layout/(\w+)_0"\.equals\(tag\)\)\s*\{\s*return new (\w+)\(', text)}


def parse(impl_path, base_path):
    text = open(impl_path).read()
    imports = re.findall(r"^import ([\w.]+);", text, re.M)
    ids = {}
    for key, slot in re.findall(r"sViewsWithIds\.put\(([\w.]+), (\d+)\)", text):
        ids[int(slot)] = key
    includes = []  # (parent slot, layout name, slot)
    for parent, names, slots in re.findall(
            r"setIncludes\((\d+),\s*new String\[\]\s*\{([^}]*)\},\s*new int\[\]\s*\{([^}]*)\}", text):
        for n, s in zip(re.findall(r'"(\w+)"', names), re.findall(r"\d+", slots)):
            includes.append((int(parent), n, int(s)))
    sup = re.search(r"super\(bindingComponent, root, \d+(.*?)\);", text, re.S)
    args = re.findall(r"\(([\w.]+)\)\s*bindings\[(\d+)\]", sup.group(1)) if sup else []
    types = {int(s): resolve(t, imports) for t, s in args}
    for t, s in re.findall(r"(?:this\.)?\w+ = \(([\w.]+)\)\s*bindings\[(\d+)\]", text):
        types[int(s)] = resolve(t, imports)
    names = {}
    if base_path:
        base = open(base_path).read()
        m = re.search(r"int _localFieldCount,(.*?)\)\s*\{", base, re.S)
        if m:
            params = [p.split()[-1] for p in m.group(1).replace("\n", " ").split(",") if p.strip()]
            for (t, s), n in zip(args, params):
                names[int(s)] = n
    count = int(re.search(r"mapBindings\(bindingComponent, root, (\d+)", text).group(1))
    return types, ids, includes, names, count


def main():
    mapper = layouts_from_mapper()
    raw_names, used = {}, {}
    plans = []
    for impl in sorted(glob.glob(f"src/*/java/{PKG}/*BindingImpl.java")):
        cls = os.path.basename(impl)[:-5]
        layout = mapper.get(cls) or snake(cls[:-len("BindingImpl")])
        types, ids, includes, names, count = parse(impl, find(f"{PKG}/{cls[:-4]}.java"))
        for slot, key in ids.items():
            if key.isdigit() and int(key) not in raw_names:
                base = snake(names.get(slot, f"{layout}_view_{slot}"))
                name, i = base, 2
                while used.get(name, int(key)) != int(key):
                    name, i = f"{base}_{i}", i + 1
                raw_names[int(key)], used[name] = name, int(key)
        plans.append((layout, types, ids, includes, names, count))
    for layout, types, ids, includes, names, count in plans:
        write_layout(layout, types, ids, includes, names, count, raw_names)
    kept = [l for l in open("tools/pinned-ids.txt")
            if not l.startswith("#") and int(l.split()[2], 16) not in raw_names] \
        if os.path.exists("tools/pinned-ids.txt") else []
    with open("tools/pinned-ids.txt", "w") as f:
        f.write("# type name id: raw ids of the compiled app; the binding view ids are written by"
                " tools/gen-binding-layouts.py, the other lines are kept\n")
        for raw, name in sorted(raw_names.items()):
            f.write(f"id {name} 0x{raw:08x}\n")
        f.writelines(kept)


def write_layout(layout, types, ids, includes, names, count, raw_names):
    path = f"src/main/res/layout/{layout}.xml"
    if os.path.exists(path) and "<!-- kept:" in open(path).read():
        return  # edited by hand after generation
    inc_slots = {s for _, _, s in includes}
    root = types.get(0, "android.widget.FrameLayout")

    def view(slot, indent):
        t = types.get(slot, "android.view.View")
        key = ids.get(slot)
        ident = (f'android:id="@+id/{raw_names[int(key)] if key.isdigit() else key.split(".")[-1]}"'
                 if key else f'android:tag="binding_{slot}"')
        kids = [s for p, _, s in includes if p == slot]
        height = "match_parent" if t in NO_CHILDREN else "wrap_content"
        out = [f"{indent}<{t}", f'{indent}    {ident}', f'{indent}    android:layout_width="match_parent"',
               f'{indent}    android:layout_height="{height}"']
        if kids:
            out[-1] += ">"
            out += [include(s, indent + "    ") for s in kids] + [f"{indent}</{t}>"]
        else:
            out[-1] += " />"
        return "\n".join(out)

    def include(slot, indent):
        name = next(n for _, n, s in includes if s == slot)
        return f'{indent}<include layout="@layout/{name}" />'

    body = [s for s in range(1, count) if s not in inc_slots and s in types]
    top = [include(s, "    ") for p, _, s in includes if p == 0]
    lines = ['<?xml version="1.0" encoding="utf-8"?>', f"<{root}",
             '    xmlns:android="http://schemas.android.com/apk/res/android"',
             f'    android:layout_width="match_parent"', '    android:layout_height="match_parent"']
    if root.endswith("LinearLayout"):
        lines.append('    android:orientation="vertical"')
    if 0 in ids:
        key = ids[0]
        lines.append(f'    android:id="@+id/{raw_names[int(key)] if key.isdigit() else key.split(".")[-1]}"')
    elif 0 in names:  # a root that has a binding field had an id
        lines.append(f'    android:id="@+id/{snake(names[0])}"')
    lines.append(f'    android:tag="layout/{layout}_0">')
    if root.endswith("LinearLayout"):
        lines += top + [view(s, "    ") for s in body]
    else:
        if root in SINGLE_CHILD and top:
            sys.exit(f"{layout}: include under a single-child root")
        lines += top
        if body:
            lines += ['    <LinearLayout', '        android:layout_width="match_parent"',
                      '        android:layout_height="wrap_content"', '        android:orientation="vertical">']
            lines += [view(s, "        ") for s in body] + ["    </LinearLayout>"]
    lines.append(f"</{root}>")
    with open(path, "w") as f:
        f.write("\n".join(lines) + "\n")


if __name__ == "__main__":
    main()
