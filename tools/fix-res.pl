#!/usr/bin/perl
# Rewrites an AAR's res/ (in place, on the unpacked copy under target/) into what Debian's aapt
# (Android 10) accepts:
#  - <macro> resources (Android 12 aapt2 feature) are inlined where referenced (@macro/name) and dropped;
#  - <id name="x"/> becomes <item type="id" name="x"/>;
#  - <attr name="android:..." format="..."/> inside <declare-styleable> loses its format (aapt 1
#    refuses to redefine a framework attribute);
#  - <dimen>30%</dimen> becomes <item type="dimen" format="fraction">;
#  - @id/x in layouts and other XML files becomes @+id/x (aapt 1 does not accept forward references);
#  - <attr name="android:X"/> in a <declare-styleable>, where X is not among the framework's
#    attributes (file given by --fw-attrs), becomes the library's own attribute android_X: its index
#    keeps the name Styleable_android_X that the library's code reads;
#  - folders for API 30 and above (-v30 ...) are dropped: the framework resources aapt links against
#    (Debian's android-framework-res) are API 29 and lack the attributes they set.
# usage: fix-res.pl --fw-attrs file resdir...
use strict; use warnings;
use File::Find;
use File::Path qw(remove_tree);

my %fw;
if (@ARGV && $ARGV[0] eq '--fw-attrs') {
  shift; my $f = shift; open my $h, '<', $f or die "$f: $!"; chomp(my @a = <$h>); close $h; @fw{@a} = ();
}
my $any = 'reference|string|color|dimension|boolean|integer|float|fraction';

for my $res (@ARGV) {
  opendir my $d, $res or die "$res: $!";
  for (readdir $d) { remove_tree("$res/$_") if /-v(\d+)$/ && $1 >= 30; }
  closedir $d;
  my @files;
  find(sub { push @files, $File::Find::name if /\.xml$/ && -f $_ }, $res);
  my (%macro, %text);
  for my $f (@files) { local $/; open my $h, '<', $f or die "$f: $!"; $text{$f} = <$h>; close $h; }
  for my $f (grep { m{/values[^/]*/[^/]+$} } @files) {
    my $s = $text{$f};
    next unless $s =~ /<macro\b/;
    while ($s =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs) { $macro{$1} = $2; }
    $s =~ s{[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>[ \t]*\n?}{}gs;
    $s =~ s{[ \t]*<macro\s+name="[^"]+"\s*/>[ \t]*\n?}{}gs;
    $text{$f} = $s;
  }
  for (1 .. 10) {
    my $changed = 0;
    for my $k (keys %macro) { $changed += ($macro{$k} =~ s{\@macro/([\w.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge); }
    last unless $changed;
  }
  for my $f (@files) {
    my $s = $text{$f};
    my $orig = $s;
    $s =~ s{\@macro/([\w.]+)}{exists $macro{$1} ? $macro{$1} : die "unknown macro $1 in $f\n"}ge;
    if ($f =~ m{/values[^/]*/[^/]+$}) {
      $s =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      $s =~ s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
      $s =~ s{<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
      $s =~ s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*\bname="android:)}{$1$2}g;
      $s =~ s{(<attr\b[^>]*\bname="android:[^"]*")\s+format="[^"]*"}{$1}g;
      $s =~ s{<attr\s+name="android:(\w+)"\s*/>}{exists $fw{$1} ? $& : "<attr name=\"android_$1\" format=\"$any\"/>"}ge if %fw;
    } else {
      $s =~ s{"\@id/}{"\@+id/}g;
    }
    next if $s eq $orig;
    open my $h, '>', $f or die "$f: $!"; print $h $s; close $h;
  }
}
